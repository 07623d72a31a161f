/*
 * Tab page for broadcast receivers. It holds the receiver entries and lazily creates a single
 * ReceiverFragment, pointing it back at this tab on every createFragment call so its adapter reads
 * these items.
 */
package app.appinfo;

import androidx.fragment.app.Fragment;

import v4.AppConfig;

import com.braronor.deviceinfp.R;

import java.util.ArrayList;

public final class ReceiverTab implements TabPage {

  public ArrayList items;
  public ReceiverFragment fragment;

  @Override
  public Fragment createFragment() {
    if (fragment == null) {
      fragment = new ReceiverFragment();
    }
    fragment.tab = this;
    return fragment;
  }

  @Override
  public String getName() {
    return AppConfig.context.getString(R.string.appi_broadcast_receiver);
  }
}

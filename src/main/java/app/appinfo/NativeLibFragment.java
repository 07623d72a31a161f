/*
 * List fragment for the native-library tab. updateData stores the tab's providers list as the
 * items the adapter reads, then refreshes the adapter if one exists.
 */
package app.appinfo;

import java.util.ArrayList;

public class NativeLibFragment extends ListFragment<NativeLibraryTab> {

  public ArrayList items;

  @Override
  public final NativeLibAdapter createAdapter() {
    return new NativeLibAdapter(this);
  }

  @Override
  public final void updateData(NativeLibraryTab data) {
    items = data.providers;
    if (adapter != null) adapter.notifyDataSetChanged();
  }
}

/*
 * Fragment for the broadcast-receiver tab that shows its ReceiverTab's entries in a themed
 * RecyclerView. The view, adapter and spacing decoration are created once and reused on later
 * onCreateView calls.
 */
package app.appinfo;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import v4.AppConfig;
import app.theme.DialogTheme;
import app.theme.DialogUtils;

import com.braronor.deviceinfp.R;

public class ReceiverFragment extends Fragment {

  public Context context;
  public RecyclerView recyclerView;
  public ReceiverAdapter adapter;
  public ReceiverTab tab;

  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // Kept for the adapter and view holders, which build their inflater and dialogs from it.
    this.context = context;
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Because the existing RecyclerView is returned on later calls, the adapter and decoration are
    // not attached a second time.
    if (recyclerView == null) {
      recyclerView = (RecyclerView) inflater.inflate(R.layout.appi_appinfo_broadcast_receiver, container, false);
      DialogUtils.applyTheme(recyclerView, ((DialogTheme) AppConfig.ThemeHolder.current));
      adapter = new ReceiverAdapter(this);
      recyclerView.setAdapter(adapter);
      recyclerView.addItemDecoration(new ReceiverSpacingDecoration(this));
    }
    return recyclerView;
  }
}

/*
 * Holds one receiver card and handles its taps. A header tap expands or collapses the details and
 * flips the entry's expanded flag. Taps on the permission or exported rows open an explanation
 * dialog titled with that row's label and value. Long presses on the header or the permission row
 * pass the class name or the permission text to d_2.l and consume the event.
 */
package app.appinfo;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import v4.AppConfig;
import app.databinding.ReceiverItemBinding;
import app.theme.DialogTheme;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.braronor.deviceinfp.R;

public final class ReceiverViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

  public final ReceiverAdapter adapter;
  public final ReceiverItemBinding binding;

  public final View permissionRow;
  public final View exportedRow;

  public ReceiverViewHolder(ReceiverAdapter adapter, ReceiverItemBinding binding) {
    super(binding.rootView);
    this.adapter = adapter;
    this.binding = binding;
    binding.headContainer.setOnClickListener(this);
    binding.headContainer.setOnLongClickListener(this);
    // Listeners go on the parent rows of the permission and exported values, so the whole row
    // reacts, not just the text.
    permissionRow = (View) binding.permission.getParent();
    permissionRow.setOnClickListener(this);
    permissionRow.setOnLongClickListener(this);
    exportedRow = (View) binding.exported.getParent();
    // The exported row gets only a click listener, so long presses are handled for the header and
    // the permission row alone.
    exportedRow.setOnClickListener(this);
    // color the tag background
    Drawable bg = binding.tagWidget.getBackground();
    if (bg != null) {
      bg = c_2.V(bg,
          ((DialogTheme) AppConfig.ThemeHolder.current).getPrimaryColor(itemView.getContext()));
      bg.setAlpha(0x99);
      binding.tagWidget.setBackground(bg);
    }
  }

  /**
   * Shows a dialog with the given title, the message resource and an OK button, then styles it
   * with the current theme.
   */
  public final void showInfoDialog(int msgRes, String title) {
    AlertDialog dialog = new AlertDialog.Builder(adapter.owner.context)
        .setTitle(title)
        .setMessage(msgRes)
        .setNegativeButton(android.R.string.ok, null)
        .show();
    ((DialogTheme) AppConfig.ThemeHolder.current).applyDialogStyle(dialog);
  }

  @Override
  public void onClick(View v) {
    int index = getBindingAdapterPosition();
    ActivityEntry item = (ActivityEntry) adapter.owner.tab.items.get(index);

    if (v == binding.headContainer) {
      binding.arrow.animate()
          .rotation(item.expanded ? 0 : 180)
          .start();
      // The new visibility and rotation come from the old expanded value, so the flag is flipped
      // last.
      binding.detailsContainer.setVisibility(item.expanded ? View.GONE : View.VISIBLE);
      item.expanded = !item.expanded;
    } else if (v == permissionRow) {
      // Both detail rows follow one pattern: a title built from the row's label resource and its
      // bound text view, with the matching description resource as the message.
      StringBuilder builder = new StringBuilder();
      androidx.activity.result.b.w(adapter.owner.context, R.string.appi_receiver_permission, builder, ": ");
      String title = androidx.activity.result.b.e(binding.permission, builder);
      showInfoDialog(R.string.appi_receiver_permission_description, title);
    } else if (v == exportedRow) {
      StringBuilder builder = new StringBuilder();
      androidx.activity.result.b.w(adapter.owner.context, R.string.appi_receiver_exported, builder, ": ");
      String title = androidx.activity.result.b.e(binding.exported, builder);
      showInfoDialog(R.string.appi_receiver_exported_description, title);
    }
  }

  @Override
  public boolean onLongClick(View v) {
    if (v == permissionRow) {
      d_2.l(adapter.owner.context,
          binding.permission.getText().toString());
    } else if (v == binding.headContainer) {
      d_2.l(adapter.owner.context,
          binding.tvClass.getText().toString());
    } else return false;
    return true;
  }
}

/*
 * Drives one expandable row of the content-provider list, with the class name in the head and the
 * authority, exported flag and read and write permissions below it. Tapping the head opens or
 * closes the details, and tapping a detail row opens a dialog that explains it. Long-pressing the
 * head, the authority row or a permission row passes that text to d_2.l. Clicks index
 * adapter.fragment.tab.items, the list ProviderAdapter binds from. The open state is kept in
 * ProviderItem.expanded so a rebind restores it.
 */
package app.appinfo;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.d_2;
import com.braronor.deviceinfp.R;

import app.theme.DialogTheme;
import v4.AppConfig;

public final class ProviderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    public final ProviderAdapter adapter;

    public final View headContainer, detailsContainer;
    public final ImageView arrow;

    public final View authorityRow, exportedRow, readPermissionRow, writePermissionRow;
    public final TextView authorityView, exportedView, readPermissionView, writePermissionView, classView;

    public ProviderViewHolder(ProviderAdapter adapter, @NonNull View itemView) {
        super(itemView);
        this.adapter = adapter;
        detailsContainer = itemView.findViewById(R.id.details_container);
        headContainer = itemView.findViewById(R.id.head_container);
        arrow = itemView.findViewById(R.id.arrow);

        headContainer.setOnClickListener(this);
        headContainer.setOnLongClickListener(this);
        classView = itemView.findViewById(R.id.tv_class);

        authorityView = itemView.findViewById(R.id.authority);
        // Each detail row is the parent of its value TextView, so the layout must keep each value
        // view as a direct child of its row for these casts and the click tests to work.
        authorityRow = (View) authorityView.getParent();
        authorityRow.setOnClickListener(this);
        authorityRow.setOnLongClickListener(this);

        exportedView = itemView.findViewById(R.id.exported);
        exportedRow = (View) exportedView.getParent();
        // The exported row gets only a click listener, so a long press on it never reaches
        // onLongClick.
        exportedRow.setOnClickListener(this);

        readPermissionView = itemView.findViewById(R.id.read_permission);
        readPermissionRow = (View) readPermissionView.getParent();
        readPermissionRow.setOnClickListener(this);
        readPermissionRow.setOnLongClickListener(this);

        writePermissionView = itemView.findViewById(R.id.write_permission);
        writePermissionRow = (View) writePermissionView.getParent();
        writePermissionRow.setOnClickListener(this);
        writePermissionRow.setOnLongClickListener(this);
    }

    /**
     * Shows a dialog titled with the row's label and value. The message is the given resource, and
     * the OK button has no listener, so it only dismisses. The cast requires the current theme to
     * be a DialogTheme.
     */
    public final void showDialog(int description, String title) {
        AlertDialog dialog = new AlertDialog.Builder(adapter.fragment.context).setTitle(title)
                .setMessage(description).setNegativeButton(android.R.string.ok, null).show();
        DialogTheme theme = (DialogTheme) AppConfig.ThemeHolder.current;
        theme.applyDialogStyle(dialog);
    }

    @Override
    public void onClick(View v) {
        // The position is -1 while the holder has no adapter position, for example during removal.
        // Together with the upper bound, this guard stops a late tap from indexing outside the
        // list.
        int position = getAdapterPosition();
        if (position < 0 || position >= adapter.fragment.tab.items.size()) {
            return;
        }

        ProviderFragment fragment = adapter.fragment;
        ProviderItem item = (ProviderItem) fragment.tab.items.get(position);
        // The arrow and the visibility use the old value before it flips. With expanded false, the
        // arrow turns to 180, the details show and expanded becomes true, which is the same state
        // onBindViewHolder draws for an expanded item.
        if (v == headContainer) {
            arrow.animate().rotation(item.expanded ? 0f : 180f).start();
            int visibility = item.expanded ? View.GONE : View.VISIBLE;
            detailsContainer.setVisibility(visibility);
            item.expanded = !item.expanded;
        } else if (v == authorityRow) {
            StringBuilder builder = new StringBuilder();
            // The label resource, builder and ": " go to b.w, then b.e with the value view gives
            // the title. Only the label, the value view and the message resource change between
            // the branches.
            androidx.activity.result.b.w(fragment.context, R.string.appi_provider_authority, builder, ": ");
            String title = androidx.activity.result.b.e(authorityView, builder);
            showDialog(R.string.appi_provider_authority_description, title);
        } else if (v == exportedRow) {
            StringBuilder builder = new StringBuilder();
            androidx.activity.result.b.w(fragment.context, R.string.appi_provider_exported, builder, ": ");
            String title = androidx.activity.result.b.e(exportedView, builder);
            showDialog(R.string.appi_provider_exported_description, title);
        } else if (v == readPermissionRow) {
            StringBuilder builder = new StringBuilder();
            androidx.activity.result.b.w(fragment.context, R.string.appi_provider_read_permission, builder, ": ");
            String title = androidx.activity.result.b.e(readPermissionView, builder);
            showDialog(R.string.appi_provider_read_permission_description, title);
        } else if (v == writePermissionRow) {
            StringBuilder builder = new StringBuilder();
            androidx.activity.result.b.w(fragment.context, R.string.appi_provider_write_permission, builder, ": ");
            String title = androidx.activity.result.b.e(writePermissionView, builder);
            showDialog(R.string.appi_provider_write_permission_description, title);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false for any other view, including the exported row, leaves the long press
        // unhandled. Returning true consumes it, so no click follows.
        TextView textView;
        if (v == readPermissionRow) {
            textView = readPermissionView;
        } else if (v == writePermissionRow) {
            textView = writePermissionView;
        } else if (v == authorityRow) {
            textView = authorityView;
        } else if (v == headContainer) {
            // The head uses the provider's class name, which ProviderAdapter binds into classView.
            textView = classView;
        } else {
            return false;
        }
        Context context = adapter.fragment.context;
        d_2.l(context, textView.getText().toString());
        return true;
    }
}

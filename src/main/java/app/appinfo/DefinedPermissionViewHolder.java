/*
 * Drives one expandable row of the defined-permission list. Tapping the head opens or closes the
 * details, tapping a detail row opens a dialog that explains it, and long-pressing the head or a
 * detail row passes that view's text to d_2.l. Clicks read items from adapter.fragment.tab, the
 * same list DefinedPermissionAdapter binds from. The open state lives in PermissionItem.selected,
 * so the adapter restores it when the holder is recycled and rebound.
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

public final class DefinedPermissionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    public final DefinedPermissionAdapter adapter;

    public final View headContainer, detailsContainer;
    public final ImageView arrow;

    public final View nameRow, groupRow, protectionLevelRow, descriptionRow;
    public final TextView permissionView, nameView, groupView, protectionLevelView, descriptionView;
    public DefinedPermissionViewHolder(DefinedPermissionAdapter adapter, @NonNull View itemView) {
        super(itemView);
        this.adapter = adapter;

        detailsContainer = itemView.findViewById(R.id.details_container);
        headContainer = itemView.findViewById(R.id.head_container);
        arrow = itemView.findViewById(R.id.arrow);

        headContainer.setOnClickListener(this);
        headContainer.setOnLongClickListener(this);
        permissionView = itemView.findViewById(R.id.tv_permission);

        nameView = itemView.findViewById(R.id.name);
        // Each detail row is the parent of its value TextView, so the layout must keep each value
        // view as a direct child of its row. The listeners sit on the row, so a tap anywhere on it
        // counts.
        nameRow = (View) nameView.getParent();
        nameRow.setOnClickListener(this);
        nameRow.setOnLongClickListener(this);

        descriptionView = itemView.findViewById(R.id.description);
        descriptionRow = (View) descriptionView.getParent();
        descriptionRow.setOnClickListener(this);
        descriptionRow.setOnLongClickListener(this);

        groupView = itemView.findViewById(R.id.group);
        groupRow = (View) groupView.getParent();
        groupRow.setOnClickListener(this);
        groupRow.setOnLongClickListener(this);

        protectionLevelView = itemView.findViewById(R.id.protection_level);
        protectionLevelRow = (View) protectionLevelView.getParent();
        protectionLevelRow.setOnClickListener(this);
        protectionLevelRow.setOnLongClickListener(this);
    }

    /**
     * Shows a dialog titled with the tapped row's label and value. The message is the given string
     * resource, and the OK button has no listener, so it only dismisses the dialog. The current
     * theme must be a DialogTheme or the cast throws. Its style is applied to the dialog after
     * show().
     */
    public final void showDialog(int description, String title) {
        AlertDialog dialog = new AlertDialog.Builder(adapter.fragment.context).setTitle(title)
                .setMessage(description).setNegativeButton(android.R.string.ok, null).show();
        DialogTheme theme = (DialogTheme) AppConfig.ThemeHolder.current;
        theme.applyDialogStyle(dialog);
    }

    @Override
    public void onClick(View v) {
        // The position is -1 while the holder is unbound or its item is being removed. The two
        // bounds checks stop a late tap from indexing outside the list.
        int position = getBindingAdapterPosition();
        if (position < 0 || position >= adapter.fragment.tab.items.size()) {
            return;
        }

        DefinedPermissionsFragment fragment = adapter.fragment;
        PermissionItem item = (PermissionItem) fragment.tab.items.get(position);
        // Both the arrow and the visibility are chosen from the old value before it flips. With
        // selected false, the arrow animates to 180, the details become visible and selected
        // becomes true, which matches what onBindViewHolder sets on a rebind.
        if (v == headContainer) {
            arrow.animate().rotation(item.selected ? 0f : 180f).start();
            int visibility = item.selected ? View.GONE : View.VISIBLE;
            detailsContainer.setVisibility(visibility);
            item.selected = !item.selected;
        } else if (v == nameRow) {
            StringBuilder builder = new StringBuilder();
            // The label resource, builder and ": " go to b.w, then b.e with the value view yields
            // the title. The four branches differ only in the label, the value view and the
            // message resource.
            androidx.activity.result.b.w(fragment.context, R.string.appi_name, builder, ": ");
            String title = androidx.activity.result.b.e(nameView, builder);
            showDialog(R.string.appi_def_permission_name_description, title);
        } else if (v == descriptionRow) {
            StringBuilder builder = new StringBuilder();
            androidx.activity.result.b.w(fragment.context, R.string.appi_description, builder, ": ");
            String title = androidx.activity.result.b.e(descriptionView, builder);
            showDialog(R.string.appi_def_permission_desc_description, title);
        } else if (v == groupRow) {
            StringBuilder builder = new StringBuilder();
            androidx.activity.result.b.w(fragment.context, R.string.appi_defined_permissions_group, builder, ": ");
            String title = androidx.activity.result.b.e(groupView, builder);
            showDialog(R.string.appi_def_permission_group_description, title);
        } else if (v == protectionLevelRow) {
            StringBuilder builder = new StringBuilder();
            androidx.activity.result.b.w(fragment.context, R.string.appi_protection_level, builder, ": ");
            String title = androidx.activity.result.b.e(protectionLevelView, builder);
            showDialog(R.string.appi_def_permission_protection_level_description, title);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        TextView textView;
        if (v == groupRow) {
            textView = groupView;
        } else if (v == nameRow) {
            textView = nameView;
        } else if (v == protectionLevelRow) {
            textView = protectionLevelView;
        } else if (v == descriptionRow) {
            textView = descriptionView;
        } else if (v == headContainer) {
            // A long press on the head uses the permission name, which onBindViewHolder puts in
            // permissionView.
            textView = permissionView;
        } else {
            return false;
        }
        Context context = adapter.fragment.context;
        d_2.l(context, textView.getText().toString());
        return true;
    }
}

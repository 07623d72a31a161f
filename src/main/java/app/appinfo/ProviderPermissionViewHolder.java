/*
 * Drives one row of the required-permission list built by RequiredPermissionAdapter. Tapping the
 * status row or the protection-level row opens an explanatory dialog. The status dialog also gets
 * a positive button backed by DialogActionListener. Long-pressing the head passes the permission
 * name to d_2.k. Unlike the provider and defined-permission rows, nothing here reads an item or a
 * position, so taps need no bound position.
 */
package app.appinfo;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.d_2;
import com.braronor.deviceinfp.R;

import app.analyzer.DialogActionListener;
import app.theme.DialogTheme;
import v4.AppConfig;
import kotlin.jvm.internal.Intrinsics;

public final class ProviderPermissionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    public final RequiredPermissionAdapter adapter;

    public final View headContainer, statusRow, protectionLevelRow;
    public final TextView permissionView, statusView, protectionLevelView, descriptionView;
    public ProviderPermissionViewHolder(RequiredPermissionAdapter adapter, View item) {
        super(item);
        this.adapter = adapter;

        // The divider is hidden once when the holder is created, and nothing in this holder shows
        // it again.
        View divider = item.findViewById(R.id.divider);
        divider.setVisibility(View.GONE);

        headContainer = item.findViewById(R.id.head_container);
        headContainer.setOnClickListener(this);
        headContainer.setOnLongClickListener(this);

        permissionView = item.findViewById(R.id.tv_permission);
        statusView = item.findViewById(R.id.status);
        // The status row is found as the parent of its value view, while the protection-level row
        // is found by its own id. The layout must keep both of these shapes.
        statusRow = (View) statusView.getParent();
        statusRow.setOnClickListener(this);

        protectionLevelRow = item.findViewById(R.id.protection_level_container);
        protectionLevelRow.setOnClickListener(this);
        protectionLevelView = item.findViewById(R.id.protection_level);
        descriptionView = item.findViewById(R.id.description);
    }

    @Override
    public void onClick(View v) {
        if (v == statusRow) {
            StringBuilder builder = new StringBuilder();
            // The label resource, builder and ": " go to b.w, and b.e with the status view yields
            // the title.
            androidx.activity.result.b.w(adapter.fragment.context, R.string.appi_required_permission_status, builder, ": ");
            String title = androidx.activity.result.b.e(statusView, builder);

            AlertDialog dialog = new AlertDialog.Builder(adapter.fragment.context).setTitle(title)
                    .setMessage(R.string.appi_required_permission_granted_status_description)
                    .setNegativeButton(android.R.string.ok, null)
                    .setPositiveButton(R.string.appi_manage_permission, new DialogActionListener(14, this)).show();
            // The current theme must be a DialogTheme or this cast throws.
            DialogTheme theme = (DialogTheme) AppConfig.ThemeHolder.current;
            theme.applyDialogStyle(dialog);
        } else if (v == protectionLevelRow) {
            StringBuilder builder = new StringBuilder();
            androidx.activity.result.b.w(adapter.fragment.context, R.string.appi_protection_level, builder, ": ");
            String title = androidx.activity.result.b.e(protectionLevelView, builder);

            AlertDialog dialog = new AlertDialog.Builder(adapter.fragment.context).setTitle(title)
                    .setMessage(R.string.appi_def_permission_protection_level_description)
                    .setNegativeButton(android.R.string.ok, null).show();
            DialogTheme theme = (DialogTheme) AppConfig.ThemeHolder.current;
            theme.applyDialogStyle(dialog);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Only the head answers a long press. The status and protection-level rows get no
        // long-click listener, and every other view returns false.
        if (v == headContainer) {
            final Context context = adapter.fragment.context;
            final String text = permissionView.getText().toString();
            // Both checks throw if the context or the text is null, before d_2.k is reached.
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(text, "text");
            String label = "";
            d_2.k(context, label, text, false);
            return true;
        }
        return false;
    }
}

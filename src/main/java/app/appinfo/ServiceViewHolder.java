/*
 * View holder for one service card. It wires listeners on the header and detail rows, tints the
 * quick settings tag, and turns taps into either an expand/collapse toggle or an explanation
 * dialog. Rows are the parents of the binding's value TextViews, found once in the constructor and
 * compared by reference in the handlers. Long presses on the header or the permission row pass the
 * shown text to d_2.l. Each event reads the item from the fragment's list at the holder's current
 * bound position.
 */
package app.appinfo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.theme.DialogTheme;
import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.braronor.deviceinfp.R;
import ui.layout.ScreenBinding;
import v4.AppConfig;

public final class ServiceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    public final ServiceAdapter adapter;
    public final ScreenBinding binding;

    /**
     * Each row is the parent of a value TextView, so the layout must nest each value directly in
     * its row. Of the rows, only permissionRow also takes long presses.
     */
    public final View permissionRow;
    public final View exportedRow;
    public final View isolatedProcessRow;
    public final View singleUserRow;
    public final View stopWithTaskRow;
    public final View externalRow;

    public ServiceViewHolder(ServiceAdapter adapter, ScreenBinding binding) {
        // The binding's root must be the CardView that becomes itemView.
        super((CardView) binding.screenRoot);

        this.adapter = adapter;
        this.binding = binding;

        LinearLayout headerView = (LinearLayout) binding.headerView;
        headerView.setOnClickListener(this);
        headerView.setOnLongClickListener(this);

        permissionRow = (View) binding.checkBox.getParent();
        permissionRow.setOnClickListener(this);
        permissionRow.setOnLongClickListener(this);

        exportedRow = (View) binding.labelOne.getParent();
        exportedRow.setOnClickListener(this);

        stopWithTaskRow = (View) binding.emailInput.getParent();
        stopWithTaskRow.setOnClickListener(this);

        singleUserRow = (View) binding.nameInput.getParent();
        singleUserRow.setOnClickListener(this);

        isolatedProcessRow = (View) binding.labelThree.getParent();
        isolatedProcessRow.setOnClickListener(this);

        externalRow = (View) binding.labelTwo.getParent();
        externalRow.setOnClickListener(this);

        // Tint the quick settings tile tag with the theme color at 60% opacity
        TextView qstileTag = ((TextView) binding.emailInputLayout);
        Drawable drawable = qstileTag.getBackground();
        // Without a background there is nothing to tint, and the tag keeps its default look.
        if (drawable != null) {
            // The background is passed through c_2.V with the theme's primary color; the drawable
            // it returns is the one given alpha 153 (0.6 x 255) and installed.
            drawable = c_2.V(drawable, ((DialogTheme) AppConfig.ThemeHolder.current).getPrimaryColor(itemView.getContext()));
            drawable.setAlpha(153);
            qstileTag.setBackground(drawable);
        }

        // API 24 is the same cutoff below which the adapter leaves labelTwo unset, so the row
        // holding it is hidden on older releases.
        if (Build.VERSION.SDK_INT < 24) {
            externalRow.setVisibility(View.GONE);
        }
    }

    /**
     * Same dialog as the activity card's: title "heading: value", body from messageRes, one OK
     * button, then styling by the current DialogTheme.
     */
    public final void showDialog(int messageRes, String title) {
        AlertDialog dialog = new AlertDialog.Builder(adapter.fragment.context)
                .setTitle(title)
                .setMessage(messageRes)
                .setNegativeButton(android.R.string.ok, null)
                .show();
        ((DialogTheme) AppConfig.ThemeHolder.current).applyDialogStyle(dialog);
    }

    @Override
    public final void onClick(View v) {
        // getBindingAdapterPosition gives NO_POSITION (-1) when the holder is not bound, and a
        // list that has shrunk can leave the position past the end; both cases return without
        // acting.
        int position = getBindingAdapterPosition();
        if (position < 0 || position >= adapter.fragment.itemList.items.size())
            return;

        ServiceItem item = (ServiceItem) adapter.fragment.itemList.items.get(position);
        ServiceListFragment frag = adapter.fragment;

        if (v == binding.headerView) {
            // Angle and visibility use the old expanded value before it flips. Example: expanded
            // true rotates to 0, hides the body, then stores false.
            binding.iconImage.animate().rotation(item.expanded ? 0 : 180).start();
            binding.bodyLayout.setVisibility(item.expanded ? View.GONE : View.VISIBLE);
            item.expanded = !item.expanded;
            return;
        }

        // Each detail row sets a "heading: shown value" title and a description resource, and all
        // of them reach a single showDialog call; any other view returns without a dialog.
        String title;
        int description;
        if (v == externalRow) {
            title = frag.context.getString(R.string.appi_external) +
                    ": " + binding.labelTwo.getText().toString();
            description = R.string.appi_service_external_service_description;
        } else if (v == permissionRow) {
            title = frag.context.getString(R.string.appi_permission) + ": " +
                    binding.checkBox.getText().toString();
            description = R.string.appi_service_permission_description;
        } else if (v == exportedRow) {
            title = frag.context.getString(R.string.appi_exported) +
                    ": " + binding.labelOne.getText().toString();
            description = R.string.appi_service_exported_description;
        } else if (v == stopWithTaskRow) {
            title = frag.context.getString(R.string.appi_service_stop_with_task) + ": " +
                    binding.emailInput.getText().toString();
            description = R.string.appi_service_stop_with_task_description;
        } else if (v == singleUserRow) {
            title = frag.context.getString(R.string.appi_service_single_user) + ": " +
                    binding.nameInput.getText().toString();
            description = R.string.appi_service_single_user_description;
        } else if (v == isolatedProcessRow) {
            title = frag.context.getString(R.string.appi_service_isolated_process) + ": " +
                    binding.labelThree.getText().toString();
            description = R.string.appi_service_isolated_process_description;
        } else
            return;

        showDialog(description, title);
    }

    /**
     * Only the permission row and the header take long presses. Returning true consumes the press;
     * any other view returns false.
     */
    @Override
    public final boolean onLongClick(View view) {
        Context context;
        TextView label;
        if (view == permissionRow) {
            context = adapter.fragment.context;
            label = binding.checkBox;
        } else if (view == binding.headerView) {
            context = adapter.fragment.context;
            label = (TextView) binding.loadingBar;
        } else
            return false;

        d_2.l(context, label.getText().toString());
        return true;
    }
}

/*
 * Holds one expandable card of the activity list. The card has a header with the activity class, a
 * details block of rows (label, permission, task affinity, soft input mode, orientation, launch
 * mode) and a launch button. The constructor finds each view once and registers the holder itself
 * as click and long-click listener. onClick and onLongClick then tell the source apart by
 * reference comparison against the stored views. A tap opens an explanation dialog, toggles the
 * details or starts the activity, and a long press passes the shown text to d_2.l. The item acted
 * on is read from the fragment's item list at the holder's adapter position at event time.
 */
package app.appinfo;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.theme.DialogTheme;
import com.bumptech.glide.d_2;
import com.braronor.deviceinfp.R;
import v4.AppConfig;

public final class ActivityViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Owning adapter; its fragment supplies the Context for dialogs, toasts and long presses, and
     * its item list backs every click.
     */
    public final ActivityAdapter adapter;

    /**
     * Shown or hidden by a header tap; its visibility must stay in step with
     * ActivityItem.expanded, which onClick flips right after toggling it.
     */
    public final View detailsContainer;
    public final View headContainer;
    /**
     * Rotated to 180 degrees while the details are open and back to 0 when they are closed.
     */
    public final ImageView arrow;

    public final TextView activityClass;

    public final View launchModeRow;
    public final TextView launchMode;
    /**
     * Takes only a click listener, so a long press on it never reaches onLongClick.
     */
    public final View launch;

    public final View labelRowContainer;
    public final TextView labelRow;
    public final View softInputModeRow;
    public final TextView softInputMode;
    public final View orientationRow;
    public final TextView orientation;
    public final View taskAffinityRow;
    public final TextView taskAffinity;
    public final View permissionRow;
    public final TextView permission;

    public ActivityViewHolder(ActivityAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        detailsContainer = itemView.findViewById(R.id.details_container);

        headContainer = itemView.findViewById(R.id.head_container);
        arrow = itemView.findViewById(R.id.arrow);
        // A tap on the header toggles the details; a long press hands over the activity class
        // text.
        headContainer.setOnClickListener(this);
        headContainer.setOnLongClickListener(this);

        activityClass = itemView.findViewById(R.id.activity_class);

        labelRow = itemView.findViewById(R.id.label);
        // Each row field is the parent of its value TextView, so a tap anywhere on the row counts.
        // The layout must nest each value TextView directly inside its row.
        labelRowContainer = (View) labelRow.getParent();
        labelRowContainer.setOnClickListener(this);
        labelRowContainer.setOnLongClickListener(this);

        permission = itemView.findViewById(R.id.permission);
        permissionRow = (View) permission.getParent();
        permissionRow.setOnClickListener(this);
        permissionRow.setOnLongClickListener(this);

        taskAffinity = itemView.findViewById(R.id.task_affinity);
        taskAffinityRow = (View) taskAffinity.getParent();
        taskAffinityRow.setOnClickListener(this);
        taskAffinityRow.setOnLongClickListener(this);

        softInputMode = itemView.findViewById(R.id.soft_input_mode);
        softInputModeRow = (View) softInputMode.getParent();
        softInputModeRow.setOnClickListener(this);
        softInputModeRow.setOnLongClickListener(this);

        orientation = itemView.findViewById(R.id.orientation);
        orientationRow = (View) orientation.getParent();
        orientationRow.setOnClickListener(this);
        orientationRow.setOnLongClickListener(this);

        launchMode = itemView.findViewById(R.id.launch_mode);
        launchModeRow = (View) launchMode.getParent();
        launchModeRow.setOnClickListener(this);
        launchModeRow.setOnLongClickListener(this);

        launch = itemView.findViewById(R.id.launch);
        launch.setOnClickListener(this);
    }

    /**
     * Shows a dialog titled with the caller's "heading: value" text, with the string resource
     * messageRes as its body and a single OK button that only dismisses it. The current theme
     * holder is cast to DialogTheme and styles the dialog returned by show(), so that holder must
     * implement DialogTheme.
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
        // The item is looked up at tap time rather than kept from binding, so a recycled holder
        // acts on the item it now shows.
        ActivityItem item = (ActivityItem) adapter.fragment.itemList.items.get(getAdapterPosition());
        ActivityListFragment frag = adapter.fragment;

        if (v == launch) {
            // Starts the activity by explicit component. A failure such as a missing or
            // non-exported activity is caught and shown as a short toast instead of propagating.
            try {
                Intent intent = new Intent();
                intent.setComponent(item.component);
                frag.context.startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(frag.context, R.string.appi_unable_to_start, Toast.LENGTH_SHORT).show();
            }
        } else if (v == headContainer) {
            // Angle and visibility come from the old expanded value, then the flag flips. Example:
            // collapsed (false) rotates to 180 and shows the details, then expanded becomes true.
            arrow.animate().rotation(item.expanded ? 0 : 180).start();
            detailsContainer.setVisibility(item.expanded ? View.GONE : View.VISIBLE);
            item.expanded = !item.expanded;
        } else if (v == labelRowContainer) {
            // Every detail row uses the same pattern: heading H and shown text V give the title
            // "H: V", and the row's description string becomes the body.
            showDialog(R.string.appi_activity_label_description,
                    frag.context.getString(R.string.appi_label) + ": " +
                            labelRow.getText().toString());
        } else if (v == permissionRow) {
            showDialog(R.string.appi_activity_permission_description,
                    frag.context.getString(R.string.appi_permission) + ": " +
                            permission.getText().toString());
        } else if (v == taskAffinityRow) {
            showDialog(R.string.appi_activity_task_affinity_description,
                    frag.context.getString(R.string.appi_task_affinity) + ": " +
                            taskAffinity.getText().toString());
        } else if (v == softInputModeRow) {
            showDialog(R.string.appi_activity_soft_input_mode_description,
                    frag.context.getString(R.string.appi_soft_input_mode) + ": " +
                            softInputMode.getText().toString());
        } else if (v == orientationRow) {
            showDialog(R.string.appi_activity_orientation_description,
                    frag.context.getString(R.string.appi_orientation) + ": " +
                            orientation.getText().toString());
        } else if (v == launchModeRow) {
            showDialog(R.string.appi_activity_launch_mode_description,
                    frag.context.getString(R.string.appi_launch_mode) + ": " +
                            launchMode.getText().toString());
        }
    }

    @Override
    public final boolean onLongClick(View view) {
        // Maps the long-pressed view to the TextView whose displayed text goes to d_2.l with the
        // fragment's context. Returning true consumes the press; any view not listed returns
        // false.
        Context context;
        TextView label;
        if (view == headContainer) {
            context = adapter.fragment.context;
            label = activityClass;
        } else if (view == labelRowContainer) {
            context = adapter.fragment.context;
            label = labelRow;
        } else if (view == permissionRow) {
            context = adapter.fragment.context;
            label = permission;
        } else if (view == taskAffinityRow) {
            context = adapter.fragment.context;
            label = taskAffinity;
        } else if (view == softInputModeRow) {
            context = adapter.fragment.context;
            label = softInputMode;
        } else if (view == orientationRow) {
            context = adapter.fragment.context;
            label = orientation;
        } else if (view == launchModeRow) {
            context = adapter.fragment.context;
            label = launchMode;
        } else
            return false;

        d_2.l(context, label.getText().toString());
        return true;
    }
}

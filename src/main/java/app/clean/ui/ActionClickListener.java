package app.clean.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.braronor.deviceinfo.clean.StorageCleanActivity;

import app.notification.PostNotificationsDialog;
import ui.layout.ItemCardBinding;

/**
 * Click listener of several screens, chosen by kind. Kind 0 is the storage cleaner's confirm
 * button (target: the button, owner: the activity): the result list fades out, the cleaning
 * animation starts and the checked items are deleted on a worker thread (ScanCleanTask kind 2).
 * Kind 2 is the notification-permission dialog's Grant button (target: the dialog fragment,
 * owner: its dialog): the dialog closes and the permission request starts.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object owner;

    public ActionClickListener(int kind, Object target, Object owner) {
        this.kind = kind;
        this.target = target;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                View button = (View) target;
                StorageCleanActivity activity = (StorageCleanActivity) owner;
                ItemCardBinding binding = activity.binding;
                if (binding == null) {
                    return;
                }
                // One clean per screen: the button stops answering.
                button.setEnabled(false);
                button.setOnClickListener(null);
                binding.footerLayout.animate().alpha(0.0f).setDuration(200L)
                        .setListener(new HideViewAnimatorListener(activity, 0)).start();
                binding.contentLayout.setAlpha(0.0f);
                binding.contentLayout.setVisibility(View.VISIBLE);
                binding.contentLayout.animate().alpha(1.0f).setDuration(200L).start();
                binding.successAnimation.setVisibility(View.VISIBLE);
                binding.successAnimation.playAnimation();
                binding.secondaryText.setVisibility(View.VISIBLE);
                binding.secondaryText.setAlpha(1.0f);
                new Thread(new ScanCleanTask(activity, 2)).start();
                return;
            }
            default: {
                PostNotificationsDialog fragment = (PostNotificationsDialog) target;
                AlertDialog dialog = (AlertDialog) owner;
                dialog.dismiss();
                fragment.permissionLauncher.launch();
                return;
            }
        }
    }
}

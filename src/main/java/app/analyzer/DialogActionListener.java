package app.analyzer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import com.braronor.deviceinfp.R;

import app.appinfo.ProviderPermissionViewHolder;

/**
 * Dialog button handler whose action is picked by kind. Kind 14 ("Manage permission" in the
 * requested-permission dialog; target is the row's ProviderPermissionViewHolder) opens the
 * system settings page of the package, where its permissions are managed.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object target;

    public DialogActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 14:
            default: {
                ProviderPermissionViewHolder holder = (ProviderPermissionViewHolder) target;
                Context context = holder.adapter.fragment.context;
                String packageName = holder.adapter.fragment.tab.packageName;
                try {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", packageName, null));
                    context.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(context, R.string.appi_unable_to_start, Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }
}

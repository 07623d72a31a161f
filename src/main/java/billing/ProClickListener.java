package billing;

import android.view.View;
import android.widget.Toast;

import com.braronor.deviceinfo.pro.ProActivity;
import com.braronor.deviceinfp.R;

import iap.IapManager;

/**
 * ProActivity's buttons: 0 pay, 1 restore, 2 pay while the store has no product for this device.
 * A purchase needs the store; where it can't be reached the screen says so. Restore asks the store
 * for earlier purchases and shows what it found.
 */
public final class ProClickListener implements View.OnClickListener {
    private final ProActivity activity;
    private final int kind;

    public ProClickListener(ProActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        IapManager iapManager = IapManager.INSTANCE;
        if (kind == 1) {
            boolean pro = iapManager.restorePurchases();
            Toast.makeText(activity, pro ? R.string.pro_version_activaed : R.string.no_purchase_history_found,
                    Toast.LENGTH_SHORT).show();
            activity.updateProState(pro);
            return;
        }
        if (!iapManager.isBillingAvailable()) {
            Toast.makeText(activity, R.string.current_unsupport_iap, Toast.LENGTH_SHORT).show();
            return;
        }
        activity.updateProState(iapManager.isPro());
    }
}

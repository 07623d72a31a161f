/*
 * Shows a rate prompt built from the rate_dialog layout, then wires its close and rate views once
 * the dialog is showing.
 */
package app.ui.dialog;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.braronor.deviceinfp.R;

import app.clean.ui.ViewClickListener;
import app.common.AppPreferences;

public final class RateDialog {
    public final Activity activity;
    public RateDialog(Activity activity){
        this.activity = activity;
    }

    public final void showRateDialog() {
        var dlg = new AlertDialog.Builder(activity)
                .setTitle(R.string.like_devinfo)
                .setView(R.layout.rate_dialog)
                .setCancelable(false)
                .show();
        // The lookups follow show(), because the dialog's views exist only after it is created.
        // Either view may be absent from the layout, hence the null checks.
        var close = dlg.findViewById(R.id.close);
        if (close != null) {
            ((View) close).setOnClickListener(new DialogClickListener(dlg, 1));
        }
        var applyRate = dlg.findViewById(R.id.rate);
        if (applyRate != null) {
            var rate = (View) applyRate;
            var background = rate.getBackground();
            AppPreferences instance = AppPreferences.INSTANCE;
            // The rate view's current background and the theme color from preferences go to c_2.V,
            // and its result becomes the new background.
            rate.setBackground(com.bumptech.glide.c_2.V(background, AppPreferences.getThemeColor()));
            rate.setOnClickListener(new ViewClickListener(1, this, dlg));
        }
    }
}

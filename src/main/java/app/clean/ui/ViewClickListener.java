package app.clean.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.ui.dialog.RateDialog;

/**
 * Click listener chosen by kind; kind 1 is the rate button of RateDialog: it opens the app's page
 * in the store (the web page where no store app is installed) and closes the dialog.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final AlertDialog dialog;

    public ViewClickListener(int kind, Object target, AlertDialog dialog) {
        this.kind = kind;
        this.target = target;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Activity activity = ((RateDialog) target).activity;
        openStorePage(activity, activity.getPackageName());
        dialog.dismiss();
    }

    /** The store page of a package: the store app first, the web page otherwise. */
    public static void openStorePage(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }
}

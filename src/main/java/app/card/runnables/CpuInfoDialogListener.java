/*
 * On a click, opens a dialog titled /proc/cpuinfo whose scroll view holds only a progress bar, and
 * tints the dialog with the theme colour. It then hands the scroll view and a prepared text view
 * to a ViewUpdateRunnable that runs in the background. The text view is styled here but not added
 * to any parent; the runnable receives it.
 */
package app.card.runnables;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.R;
import androidx.appcompat.app.AlertDialog;

import com.braronor.deviceinfo.card.CpuCard;
import app.common.AppPreferences;
import runner.ViewUpdateRunnable;
import task.BackgroundTaskRunner;
import app.theme.DialogUtils;

public final class CpuInfoDialogListener implements View.OnClickListener {
    public final CpuCard card;

    public CpuInfoDialogListener(CpuCard cpuCard) {
        this.card = cpuCard;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ScrollView scrollView = new ScrollView(this.card.getContext());
        int padding = com.bumptech.glide.d_2.z(this.card.getContext(), R.attr.dialogPreferredPadding);
        // Width -1 is MATCH_PARENT. The bar's top margin is the dialogPreferredPadding value and
        // its bottom margin is half of it, so a padding of 24 gives margins of 24 and 12.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(-1, com.bumptech.glide.c_2.v(58.0f));
        params.topMargin = padding;
        int halfPadding = padding / 2;
        params.bottomMargin = halfPadding;
        scrollView.addView(new ProgressBar(this.card.getContext()), params);
        TextView textView = new TextView(this.card.getContext());
        textView.setTextSize(12.0f);
        textView.setTextColor(com.bumptech.glide.d_2.y(this.card.getContext(), android.R.attr.textColorSecondary));
        textView.setPadding(padding, halfPadding, padding, halfPadding);
        Dialog dialogShow = new AlertDialog.Builder(this.card.getContext()).setTitle("/proc/cpuinfo").setView(scrollView).setPositiveButton(android.R.string.ok, null).show();
        // Touches outside the dialog do not close it, and the OK button has no listener of its
        // own.
        dialogShow.setCanceledOnTouchOutside(false);
        AppPreferences appPreferences = AppPreferences.INSTANCE;
        DialogUtils.applyColor(dialogShow, AppPreferences.getThemeColor());
        BackgroundTaskRunner.runInBackground(new ViewUpdateRunnable(this, scrollView, textView, 2));
    }
}

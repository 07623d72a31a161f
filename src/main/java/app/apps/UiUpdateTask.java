/*
 * A Runnable with two modes fixed by the constructor used. Mode 0 sets a label's text and an icon.
 * Mode 1 shows progress as value over the listener's selectedCount and moves a progress bar. The
 * fields are shared between modes, so depending on kind, icon is an ImageView or a ProgressBar and
 * data is a String or a RepeatDeleteListener.
 */
package app.apps;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.duplicate.ui.RepeatDeleteListener;
import com.braronor.deviceinfp.R;
import u7.ContinuationKey;

public final class UiUpdateTask implements Runnable {
    public final int kind;
    public final Object data;
    public final View icon;
    public final TextView label;
    public final int value;

    public UiUpdateTask(RepeatDeleteListener listener, TextView label, int value, ProgressBar progressBar) {
        this.kind = 1;
        this.data = listener;
        this.label = label;
        this.value = value;
        this.icon = progressBar;
    }

    public UiUpdateTask(TextView label, String text, int value, ImageView icon) {
        this.kind = 0;
        this.label = label;
        this.data = text;
        this.value = value;
        this.icon = icon;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int value = this.value;
        TextView label = this.label;
        View icon = this.icon;
        Object data = this.data;
        switch (kind) {
            case 0:
                label.setText((String) data);
                ImageView imageView = (ImageView) icon;
                // The ic_cpu resource id is not loaded directly; it is replaced by the drawable
                // that ContinuationKey.getCpuIcon returns.
                if (value == R.drawable.ic_cpu) {
                    imageView.setImageDrawable(ContinuationKey.getCpuIcon());
                } else {
                    imageView.setImageResource(value);
                }
                break;
            default:
                RepeatDeleteListener listener = (RepeatDeleteListener) data;
                ProgressBar progressBar = (ProgressBar) icon;
                // Example: value 3 with a selectedCount of 10 shows 3/10 and sets the bar to 3.
                label.setText(value + "/" + listener.holder.view.selectedCount);
                progressBar.setProgress(value);
                break;
        }
    }
}

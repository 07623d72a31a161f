/*
 * Writes a GpuCard's current GPU frequency and its frequency range into two text views, both in
 * the card's text color.
 */
package app.card.runnables;

import android.widget.TextView;

import com.braronor.deviceinfo.card.GpuCard;
import com.braronor.deviceinfp.R;

public final class GpuCardRunnable implements Runnable {

    public final GpuCard card;
    public final float frequency;
    public final float[] frequencies;

    public GpuCardRunnable(GpuCard gpuCard, float frequency, float[] frequencies) {
        this.card = gpuCard;
        this.frequency = frequency;
        this.frequencies = frequencies;
    }

    @Override
    public final void run() {
        GpuCard gpuCard = this.card;
        TextView textView = (TextView) gpuCard.rootView.findViewById(R.id.gpu_current_frequency);
        int textColor = gpuCard.textColor;
        textView.setTextColor(textColor);
        TextView textView2 = (TextView) gpuCard.rootView.findViewById(R.id.gpu_frequency);
        textView2.setTextColor(textColor);
        float currentFrequency = this.frequency;
        // Zero or negative means unknown. Positive values are truncated, not rounded, e.g. 587.9
        // shows as "587MHz".
        if (currentFrequency > 0.0f) {
            textView.setText(((int) currentFrequency) + "MHz");
        } else {
            textView.setText(R.string.unknown);
        }
        // frequencies[0] is the minimum, frequencies[1] the maximum
        float[] range = this.frequencies;
        // Only the maximum decides: a maximum of 0 shows unknown even when the minimum is set. The
        // array needs at least two entries, e.g. {300.0, 850.5} shows "300MHz - 850MHz".
        if (range[1] <= 0.0f) {
            textView2.setText(R.string.unknown);
            return;
        }
        textView2.setText(((int) range[0]) + "MHz - " + ((int) range[1]) + "MHz");
    }
}

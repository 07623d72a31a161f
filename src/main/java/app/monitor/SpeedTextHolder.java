/*
 * Formats a bytes-per-second rate as the prefix, a number with about three significant digits, a
 * one-letter unit and "/s". Zero or negative input always gives the prefix plus "0.00K/s".
 */
package app.monitor;

import android.widget.TextView;

import com.bumptech.glide.d_2;

public final class SpeedTextHolder {
    public final NetworkMonitor holder;
    public SpeedTextHolder(NetworkMonitor holder) {
        this.holder = holder;
    }

    public static void setSpeedText(TextView textView, long speedBytes, String prefix) {
        String value;
        String text;
        if (speedBytes <= 0) {
            text = prefix.concat("0.00K/s");
            textView.setText(text);
        } else {
            String[] readable = d_2.w(speedBytes, 1024L);
            // When the number part has a dot, two integer digits keep one decimal and three or
            // more keep none, so 12.34 becomes 12.3 and 123.4 becomes 123. With one integer digit
            // the number is left unchanged.
            if (readable[0].contains(".")) {
                String[] split = readable[0].split("\\.");
                if (split[0].length() == 2) {
                    readable[0] = split[0] + "." + split[1].charAt(0);
                } else if (split[0].length() >= 3) {
                    readable[0] = split[0];
                }
            } else if (readable[0].length() == 1) {
                readable[0] = androidx.activity.result.b.o(new StringBuilder(), readable[0], ".00");
            } else if (readable[0].length() == 2) {
                readable[0] = androidx.activity.result.b.o(new StringBuilder(), readable[0], ".0");
            }
            // Only the first letter of the unit part is kept; for example, KB becomes K.
            readable[1] = readable[1].substring(0, 1);
            value = androidx.activity.result.b.o(androidx.activity.result.b.p(prefix).append(readable[0]),
                    readable[1], "/s");
            textView.setText(value);
        }
    }
}

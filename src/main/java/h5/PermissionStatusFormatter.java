/*
 * Colours a permission's status text for display by comparing it against the same string resources
 * InstalledAppData writes into status; any text that matches neither resource passes through
 * unstyled.
 */
package h5;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.core.content.ContextCompat;

import com.braronor.deviceinfp.R;

import v4.AppConfig;

/**
 * The grant status of a permission row: "Granted" in green, "Not granted" in red and bold, any
 * other text (unknown) as it is.
 */
public final class PermissionStatusFormatter {

    private PermissionStatusFormatter() {
    }

    public static CharSequence format(String status) {
        // Null or empty status becomes empty text, not "N/A".
        if (TextUtils.isEmpty(status)) {
            return "";
        }
        int color;
        boolean bold;
        if (status.equals(AppConfig.context.getString(R.string.appi_granted_permission))) {
            color = ContextCompat.getColor(AppConfig.context, R.color.appi_permission_granted);
            bold = false;
        } else if (status.equals(AppConfig.context.getString(R.string.appi_not_granted_permission))) {
            color = ContextCompat.getColor(AppConfig.context, R.color.md_red_700);
            bold = true;
        } else {
            return status;
        }
        // The spans cover the whole string, from 0 to its length, and EXCLUSIVE_EXCLUSIVE keeps
        // them from growing over text inserted at either end.
        SpannableString text = new SpannableString(status);
        text.setSpan(new ForegroundColorSpan(color), 0, status.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (bold) {
            text.setSpan(new StyleSpan(Typeface.BOLD), 0, status.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}

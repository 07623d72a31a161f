package app.appinfo;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braronor.deviceinfp.R;

import h5.FormatUtils;

/**
 * Static helpers shared by several screens.
 */
public final class InfoRows {

    private InfoRows() {
    }

    /**
     * Appends one label/value row to container. A tap shows the "Label: value" explanation dialog
     * with descRes as its text; a long press copies the value. An empty value reads "N/A".
     */
    public static View addRow(LayoutInflater inflater, LinearLayout container, int labelRes, String value, int descRes) {
        View row = inflater.inflate(R.layout.appi_item_info_row, container, false);
        String text = FormatUtils.text(value);
        ((TextView) row.findViewById(R.id.label)).setText(labelRes);
        ((TextView) row.findViewById(R.id.value)).setText(text);
        row.setOnClickListener(new InfoDialogClickListener(labelRes, descRes, text));
        row.setOnLongClickListener(new TitledLongClickListener(labelRes, text));
        container.addView(row);
        return row;
    }

    // The account screens' fallback text for an error without a message.
    /** prefix followed by the error's class and identity, e.g. "error@java.io.IOException@1b6d3586". */
    public static String describe(Throwable error, String prefix) {
        return prefix + error.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(error));
    }

    public static String formatError(Throwable error, String prefix) {
        return describe(error, prefix);
    }

    public static String withPrefix(Throwable error, String prefix) {
        return describe(error, prefix);
    }
}

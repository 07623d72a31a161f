/*
 * A plain dialog that shows the loading layout with an optional message on a transparent window
 * background.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.TextView;

import com.braronor.deviceinfp.R;

import kotlin.text.StringsKt;

public final class LoadingDialog extends Dialog {
    public final CharSequence message;
    public LoadingDialog(Context context, String message) {
        super(context);
        this.message = message;
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, or the msg lookup below would find no view and setText
        // would throw.
        setContentView(R.layout.dialog_loading);
        var message = this.message;
        boolean textNotBlank = false;
        if (message != null) {
            boolean isBlank = StringsKt.isBlank(message);
            textNotBlank = !isBlank;
        }
        // A null, empty or whitespace-only message leaves the layout's own msg text in place.
        if (textNotBlank) {
            ((TextView)findViewById(R.id.msg)).setText(message);
        }
        var window = getWindow();
        // getWindow can return null, so the background is changed only when a window exists.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

}

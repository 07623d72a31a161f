/*
 * Observes the pay screen's live data by kind: with kind 0 the value must be a PayState, whose
 * message is shown before the screen finishes; with any other kind the value is cast to a String
 * and shown, and the screen stays open.
 */
package viewmodel;

import com.braronor.deviceinfo.wxapi.WXPayEntryActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** WXPayEntryActivity's observers: 0 the payment outcome (shown, then the screen closes), 1 a message. */
public final class PayObserver implements Function1 {
    private final WXPayEntryActivity activity;
    private final int kind;

    public PayObserver(WXPayEntryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (kind == 0) {
            activity.showMessage(((PayState) value).message);
            activity.finish();
        } else {
            activity.showMessage((String) value);
        }
        return Unit.INSTANCE;
    }
}

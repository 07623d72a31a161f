/*
 * Observes the sign-in screen's live data and reacts by kind: kind 1 shows the String value, kind
 * 2 toasts the bind outcome and finishes, and every other kind finishes without reading the value.
 */
package viewmodel;

import com.braronor.deviceinfo.wxapi.WXEntryActivity;
import com.braronor.deviceinfp.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * WXEntryActivity's observers: 0 signed in (done), 1 a message, 2 the bind result (said, then
 * done), 3 ended without a session (done).
 */
public final class WidgetLiveDataObserver implements Function1 {
    private final WXEntryActivity activity;
    private final int kind;

    public WidgetLiveDataObserver(WXEntryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 1:
                activity.showMessage((String) value);
                break;
            case 2:
                // Only Boolean.TRUE counts as bound; false, null or any other value shows the
                // failure text.
                activity.showToast(Boolean.TRUE.equals(value) ? R.string.bind_successful : R.string.bind_failed);
                activity.finish();
                break;
            default:
                activity.finish();
        }
        return Unit.INSTANCE;
    }
}

/*
 * Adapts the view model's message events to a Kotlin Function1 that hands each value, cast to
 * String, to the activity's showMessage and returns Unit.
 */
package account.task;

import com.braronor.deviceinfo.pro.account.AccountProActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Shows AccountProViewModel's messages. */
public final class ErrorObserver implements Function1 {
    private final AccountProActivity activity;

    public ErrorObserver(AccountProActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object invoke(Object message) {
        activity.showMessage((String) message);
        return Unit.INSTANCE;
    }
}

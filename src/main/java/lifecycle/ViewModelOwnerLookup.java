/*
 * Gives ViewModelLazy the activity's ViewModelStore each time invoke runs, so the view models it
 * creates are kept in that activity's store.
 */
package lifecycle;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

/** An activity's ViewModelStore, for ViewModelLazy (the store producer of viewModels()). */
public final class ViewModelOwnerLookup implements Function0 {
    private final ComponentActivity activity;
    /**
     * Stored with the activity but never read by invoke.
     */
    public final int kind;

    public ViewModelOwnerLookup(ComponentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return activity.getViewModelStore();
    }
}

package lifecycle;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * A LiveData observer that hands each value to a one-argument function (the screens' observer
 * lambdas). The kind number of the merged original is kept but not needed.
 */
public final class ObserverWrapper implements Observer {
    public final int kind;
    private final Function1 function;

    public ObserverWrapper(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public void onChanged(Object value) {
        function.invoke(value);
    }
}

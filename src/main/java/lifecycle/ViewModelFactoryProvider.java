package lifecycle;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

/** An activity's default CreationExtras, for ViewModelLazy (the extras producer of viewModels()). */
public final class ViewModelFactoryProvider implements Function0 {
    private final ComponentActivity activity;
    public final int kind;

    public ViewModelFactoryProvider(ComponentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return activity.getDefaultViewModelCreationExtras();
    }
}

package base;

import androidx.lifecycle.ViewModel;

import com.braronor.deviceinfo.DeviceInfoApp;

/**
 * Base of the app's view models: text from the app's resources, and two clean-up hooks that run
 * when the view model is cleared (release() and onCleanup(), the names the subclasses use).
 */
public class BaseViewModel extends ViewModel {

    public static String getString(int resId) {
        return DeviceInfoApp.appContext.getString(resId);
    }

    public static String formatString(int resId, Object... args) {
        return DeviceInfoApp.appContext.getString(resId, args);
    }

    /** Stops what the view model still runs (timers, jobs). */
    public void release() {
    }

    /** Same as {@link #release()}, under the other name the subclasses override. */
    public void onCleanup() {
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        release();
        onCleanup();
    }
}

/*
 * Bundles three unrelated deferred actions behind Runnable, picked by the int tag. Tag 0 tells a
 * Processor that a work id has executed. Tag 1 hides a splash container and decides how the splash
 * screen ends. Any other tag reports an export result with a toast and closes a loading dialog.
 * The two object slots and the flag mean something different for each tag, so each branch casts
 * them to the types it needs.
 */
package androidx.work.impl;

import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.work.impl.model.WorkGenerationalId;

import ads.tencent.AdTaskManager;
import app.animation2.ModeAnimatorListener;
import app.ui.dialog.LoadingDialogFragment;
import util.BuildFlags;

import com.braronor.deviceinfo.splash.SplashActivity;
import com.braronor.deviceinfo.splash.SplashCallback;
import com.braronor.deviceinfp.R;

public final class a_2 implements Runnable {
    public final int a;
    public final Object c;
    public final boolean b;
    public final Object d;

    public a_2(int kind, Object primary, Object secondary, boolean flag) {
        this.a = kind;
        this.c = primary;
        this.b = flag;
        this.d = secondary;
    }

    /**
     * Always selects the Processor branch with the flag false, so onExecuted receives the id
     * together with false.
     */
    public a_2(Processor processor, WorkGenerationalId workGenerationalId) {
        this.a = 0;
        this.c = processor;
        this.d = workGenerationalId;
        this.b = false;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                ((Processor) this.c).onExecuted((WorkGenerationalId) this.d, this.b);
                return;
            case 1:
                ModeAnimatorListener modeAnimatorListener = (ModeAnimatorListener) this.c;
                ViewGroup viewGroup = (ViewGroup) this.d;
                viewGroup.setVisibility(8);
                SplashActivity splashActivity = (SplashActivity) modeAnimatorListener.owner;
                splashActivity.splashTimer.cancel();
                AdTaskManager adTaskManager = splashActivity.adTaskManager;
                // Delay before leaving the splash screen, unless an ad is shown right away
                long delay = 0;
                // Example paths: a false flag, or skipAd set, gives finishAfter(2600); a true flag
                // with no ad manager gives 22000; a manager while paused leaves delay at 0 and
                // finishes at once; a manager while not paused shows the interstitial and skips
                // finishAfter.
                if (this.b) {
                    if (!splashActivity.skipAd) {
                        if (adTaskManager == null) {
                            delay = 22000;
                        } else if (!splashActivity.isPaused) {
                            adTaskManager.showInterstitial(new SplashCallback(2, splashActivity));
                            // Clearing the manager means a later run of this branch, with the flag
                            // true and skipAd unset, takes the 22000 path instead of showing the
                            // interstitial again.
                            splashActivity.adTaskManager = null;
                            return;
                        }
                    } else {
                        delay = 2600;
                    }
                } else {
                    delay = 2600;
                }
                splashActivity.finishAfter(delay);
                return;
            default:
                AppCompatActivity appCompatActivity = (AppCompatActivity) this.c;
                LoadingDialogFragment loadingDialogFragment = (LoadingDialogFragment) this.d;
                // Once BuildFlags reports the activity gone, neither the toast nor the dismiss
                // happens.
                if (BuildFlags.isActivityGone(appCompatActivity)) {
                    return;
                }
                Toast.makeText(appCompatActivity, this.b ? R.string.export_successful : R.string.failed, 0).show();
                try {
                    loadingDialogFragment.dismiss();
                    return;
                } catch (Exception unused) {
                    return;
                }
        }
    }
}

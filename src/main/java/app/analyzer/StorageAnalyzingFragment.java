/*
 * Shows a looping Lottie animation while storage analysis runs, holds the finished ScanSession
 * back long enough for the animation to be seen, and then passes it to the base class display.
 * Non-pro users also get an interstitial ad requested at creation. The completed and
 * completeAnimPlayed flags survive recreation through the saved instance state, and a result that
 * arrives once completed is set skips the delay. The delayed step is a TaskHolder posted on the
 * animation view; completeDelivery, which DialogCloseListener calls after an ad, shows the result
 * and sets completed.
 */
package app.analyzer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.braronor.deviceinfo.DeviceInfoApp;
import com.braronor.deviceinfp.R;

import ads.AdRequest;
import ads.tencent.AdTaskManager;
import app.ads.AdSlotConfig;
import app.common.AppPreferences;
import coroutine.ActivityUtils;
import scan.ScanSession;
import worker.TaskHolder;

public class StorageAnalyzingFragment extends AnalysisFragment {
    public static final int DEFAULT_MODE = 0;

    public LottieAnimationView animationView = null;
    public long startTime;
    public boolean completed = false;
    public boolean completeAnimPlayed = false;
    /**
     * Set through a CallbackBinder of kind 0 when the ad request hands back its AdTaskManager.
     */
    public AdTaskManager callback;
    public boolean paused = false;

    /**
     * Static so that listeners holding only the fragment can finish delivery; it goes through
     * callSuperShowResult because calling showResult would re-enter this class's delay logic.
     */
    public static void completeDelivery(StorageAnalyzingFragment fragment, ScanSession task) {
        fragment.callSuperShowResult(task);
        fragment.completed = true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            completed = savedInstanceState.getBoolean("isCompleted", false);
            completeAnimPlayed = savedInstanceState.getBoolean("isPlayedCompleteAnim", false);
        }

        if (!AppPreferences.isPro()) {
            AdRequest request;
            if (AdSlotConfig.showAds) {
                request = new AdRequest();
                request.placementId = DeviceInfoApp.instance.getString(AdSlotConfig.noDownloadAdId ? R.string.gdt_inter_storage_ana_no_download : R.string.gdt_inter_storage_ana);
                request.adType = 4;
                request.adStyle = 3;
            } else {
                request = AdSlotConfig.createSlot("interStorageAna");
            }
            androidx.activity.result.b.b(requireContext(), request, new CallbackBinder(0, this));
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isCompleted", completed);
        outState.putBoolean("isPlayedCompleteAnim", completeAnimPlayed);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The elapsed loading time in showResult is measured from this point.
        startTime = System.currentTimeMillis();
    }

    @Override
    public final void addLoadingView(FrameLayout content) {
        content.removeAllViews();
        Context c = content.getContext();
        if (animationView == null) {
            animationView = new LottieAnimationView(c);
        }
        // The same value from 220 and the resources sets both the width and the height of the
        // animation.
        int size = com.bumptech.glide.c_2.w(220f, getResources());
        animationView.setAnimation("lottie/file_analyzing.json");
        animationView.setRepeatCount(ValueAnimator.INFINITE);
        ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(size, size, Gravity.CENTER);
        content.addView(animationView, lp);
        animationView.playAnimation();
    }

    @Override
    public final void showResult(ScanSession task) {
        if (!isAdded()
                || isDetached()
                || ActivityUtils.isDestroyed(getActivity())) {
            return;
        }
        // Once completed is set, for example after recreation, the result goes straight to the
        // base display with no delay.
        if (completed) {
            super.showResult(task);
            completed = true;
            return;
        }
        this.session = task;
        // ensure that the loading view won't animate for too short amount of time
        long elapsed = System.currentTimeMillis() - startTime;
        long delay = 0;
        // Delay by elapsed time: 1200 ms elapsed gives 5000 ms more, 5000 ms gives 3000 ms, and
        // 9000 ms gives none; completeAnimPlayed overrides all of these to 0.
        if (elapsed < 3000) {
            delay = 5000;
        } else if (elapsed < 8000) {
            delay = 3000;
        }
        if (completeAnimPlayed) {
            delay = 0L;
        }
        animationView.postDelayed(new TaskHolder(2, this, task), delay);
    }

    @Override
    public final void removeLoadingView(FrameLayout content) {
        LottieAnimationView view = this.animationView;
        if (view != null) {
            content.removeView(view);
            // Cancelling stops the infinite loop set in addLoadingView; the view object is kept
            // and reused on the next call.
            this.animationView.cancelAnimation();
        }
    }

    private void callSuperShowResult(ScanSession task) {
        super.showResult(task);
    }
}

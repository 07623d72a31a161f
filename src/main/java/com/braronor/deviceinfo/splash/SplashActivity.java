package com.braronor.deviceinfo.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.braronor.deviceinfo.MainActivity;
import com.braronor.deviceinfp.R;

import ads.NativeAdHolder;
import ads.tencent.AdTaskManager;
import app.ads.AdSlotConfig;
import app.animation.ClickActionListener;
import app.common.AppPreferences;
import app.login.LinkSpan;
import app.redeem.DialogShowListener;
import app.ui.dialog.ConfirmClickListener;

/**
 * The launcher screen. On the first start it asks for the privacy policy to be agreed; then it
 * requests the splash ad (while ads are on), shows it in the ad container while it runs, and
 * leaves for the main screen when the ad is dismissed, fails, or does not come in time.
 */
public class SplashActivity extends AppCompatActivity {
    public static final int INIT_FLAG = 0;
    public static final int companionMarker = 0;
    /** How long the splash waits for its ad before leaving. */
    public static final long AD_WAIT_TIME = 3000;

    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The splash ad on screen, set by SplashAdListener. */
    public NativeAdHolder splashAd;
    /** An interstitial loaded for the end of the splash, if any. */
    public AdTaskManager adTaskManager;
    /** The splash animation's timer, if one runs. */
    public CountDownTimer splashTimer;
    public boolean skipAd;
    public boolean isPaused;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if (AppPreferences.getBoolean("agree_privacy_policy", false)) {
            startSplash();
        } else {
            showPrivacyPolicy();
        }
    }

    private void showPrivacyPolicy() {
        String privacy = getString(R.string.privacy_policy);
        String terms = getString(R.string.term_of_service);
        String text = getString(R.string.privacy_policy_dialog_message, getString(R.string.app_name), privacy, terms);
        SpannableString message = new SpannableString(text);
        int start = text.indexOf(privacy);
        message.setSpan(new LinkSpan(this, 0), start, start + privacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        start = text.indexOf(terms, start + privacy.length());
        message.setSpan(new LinkSpan(this, 1), start, start + terms.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.privacy_policy)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.agree, new ConfirmClickListener(this::startSplash, 3))
                .setNegativeButton(R.string.disagree, null)
                .create();
        dialog.setOnShowListener(new DialogShowListener(dialog, this, 2));
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new ClickActionListener(14, this));
    }

    /** Requests the splash ad while ads are on, else skips it; without one the splash leaves after AD_WAIT_TIME. */
    private void startSplash() {
        navigateNext(AD_WAIT_TIME);
        if (v4.AppConfig.instance.adSettings.isEnabled()) {
            androidx.activity.result.b.b(this, AdSlotConfig.bridgeSlot, new SplashAdListener(this, System.currentTimeMillis()));
        } else {
            skipAd = true;
        }
    }

    /** Leaves for the main screen after the delay; an earlier pending leave is replaced. */
    public void navigateNext(long delay) {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new SplashRunnable(this), delay);
    }

    public void finishAfter(long delay) {
        navigateNext(delay);
    }

    /** Opens the main screen and closes the splash. */
    public void openMain() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
    }

    @Override
    protected void onPause() {
        isPaused = true;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (splashAd != null) {
            splashAd.destroy();
            splashAd = null;
        }
        super.onDestroy();
    }
}

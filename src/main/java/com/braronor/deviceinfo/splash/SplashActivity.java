package com.braronor.deviceinfo.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.braronor.deviceinfo.MainActivity;
import com.braronor.deviceinfp.R;

/**
 * The launcher screen: a progress bar and the ad container, left for the main screen once the
 * splash time is over.
 */
public class SplashActivity extends AppCompatActivity {
    /** How long the splash stays when no ad holds it. */
    public static final long SPLASH_TIME = 1000;

    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        navigateNext(SPLASH_TIME);
    }

    /** Leaves for the main screen after the delay; an earlier pending leave is replaced. */
    public void navigateNext(long delay) {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new SplashRunnable(this), delay);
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
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

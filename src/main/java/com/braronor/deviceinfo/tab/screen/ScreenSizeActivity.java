/*
 * Shows a full-screen ScreenSizeView with the system bars hidden. The same immersive flags and
 * window attributes are set when the activity is created and again whenever window focus changes.
 * This is because the system can reset system UI visibility, for example after a dialog takes
 * focus.
 */
package com.braronor.deviceinfo.tab.screen;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import base.BaseActivity;
import compat.Api28Compat;
import util.BuildFlags;
import screenview.ScreenSizeView;

public class ScreenSizeActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Immersive full screen
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        // IMMERSIVE_STICKY lets a swipe reveal the bars for a moment without clearing the hide
        // flags.
        getWindow().getDecorView().setSystemUiVisibility(flags);
        boolean enabled = BuildFlags.isEnabled;
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Api28Compat.applyToAttributes is only called on API 28 (P) or higher; older versions
        // keep the attributes unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Api28Compat.applyToAttributes(attrs);
        }
        // The attributes are written back because changing the fetched LayoutParams alone does not
        // update the window.
        getWindow().setAttributes(attrs);

        setContentView(new ScreenSizeView(this));
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        // Repeats the onCreate setup so the full-screen state returns after focus changes.
        getWindow().getDecorView().setSystemUiVisibility(flags);
        boolean enabled = BuildFlags.isEnabled;
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Api28Compat.applyToAttributes(attrs);
        }
        getWindow().setAttributes(attrs);
    }
}

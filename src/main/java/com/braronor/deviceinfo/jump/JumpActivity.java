package com.braronor.deviceinfo.jump;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.provider.AlarmClock;

/**
 * Opened from the time and date of the overview 4x2 widget: "target_jump" 1 opens the clock app,
 * 2 the calendar app; then it closes.
 */
public class JumpActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int target = getIntent().getIntExtra("target_jump", 0);
        Intent intent = null;
        if (target == 1) {
            intent = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
        } else if (target == 2) {
            intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALENDAR);
        }
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
            }
        }
        finish();
    }
}

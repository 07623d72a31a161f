/*
 * Saves the monitor text style choice under monitor_text_style: true when the light radio button
 * is checked, false for any other button.
 */
package app.monitor;

import android.widget.RadioGroup;

import com.braronor.deviceinfp.R;

import app.common.AppPreferences;

public final class TextStyleChangeListener implements RadioGroup.OnCheckedChangeListener {
    public TextStyleChangeListener() {
        AppPreferences appPreferences = AppPreferences.INSTANCE;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        boolean isLight = checkedId == R.id.radio_text_light;
        AppPreferences appPreferences = AppPreferences.INSTANCE;
        AppPreferences.putBoolean("monitor_text_style", isLight);
    }
}

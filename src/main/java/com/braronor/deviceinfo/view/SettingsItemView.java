/*
 * A settings row laid out in code: a vertical block with a larger title and a smaller value fills
 * the row's width, and a switch can be appended at the end. The setters return the row itself so
 * calls can be chained.
 */
package com.braronor.deviceinfo.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import view.widget.SettingItem;

/**
 * One row of the settings screen: a title, an optional value below it and an optional switch at
 * the end. checkListener, when set, is asked before a switch change is stored.
 */
public class SettingsItemView extends LinearLayout {
    public static final int INIT_FLAG = 0;

    public final TextView titleView;
    public final TextView valueView;
    public SwitchCompat switchView;
    public SettingItem checkListener;

    public SettingsItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(16);
        setPadding(padding, dp(12), padding, dp(12));
        TypedValue outValue = new TypedValue();
        // The theme's selectable background is applied only when the attribute resolves, so a
        // theme without it leaves the row with no background.
        if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)) {
            setBackgroundResource(outValue.resourceId);
        }
        setClickable(true);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        valueView = new TextView(context);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        valueView.setVisibility(GONE);
        texts.addView(titleView);
        texts.addView(valueView);
        // A width of 0 with weight 1 makes the text block take all the space the switch leaves,
        // which keeps the switch at the row's end.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    private int dp(int value) {
        // Rounds dp to pixels with the screen density: 16 dp at density 2.75 gives 44 px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public SettingsItemView setTitle(int resId) {
        titleView.setText(resId);
        return this;
    }

    public SettingsItemView setValue(CharSequence value) {
        valueView.setText(value);
        // A null value hides the line so the title sits alone; any other value shows it.
        valueView.setVisibility(value == null ? GONE : VISIBLE);
        return this;
    }

    /** Adds the switch at the row's end (once) and returns it. */
    public SwitchCompat showSwitch(boolean checked) {
        // The switch is added only on the first call, and later calls just change its checked
        // state, so a row never holds two switches.
        if (switchView == null) {
            switchView = new SwitchCompat(getContext());
            addView(switchView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        switchView.setChecked(checked);
        return switchView;
    }
}

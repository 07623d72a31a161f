package com.braronor.deviceinfo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.animation.ClickActionListener;

/**
 * A row that recommends another app: a tap opens that app, or its store page when it is not
 * installed (ClickActionListener kind 26).
 */
public class MoreAppsItemView extends LinearLayout {
    public static final int INIT_FLAG = 0;
    /** The package of the app the row recommends. */
    public String packageName;

    public MoreAppsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new ClickActionListener(26, this));
    }
}

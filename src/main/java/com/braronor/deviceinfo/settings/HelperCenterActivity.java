package com.braronor.deviceinfo.settings;

import android.os.Bundle;
import android.text.TextUtils;

import com.braronor.deviceinfp.R;

import java.lang.reflect.Method;

import app.animation.ClickActionListener;
import base.BaseActivity;

/**
 * The help centre: answers to common questions and a button that shows the device's SoC and
 * model properties for a report to the developer (ClickActionListener kind 13).
 */
public class HelperCenterActivity extends BaseActivity {
    public static final int INIT_FLAG = 0;

    /** "name=value\n" for a set system property, "" when it is empty or can't be read. */
    public static String readProp(String name) {
        String value = null;
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class);
            value = (String) get.invoke(null, name);
        } catch (Exception ignored) {
        }
        return TextUtils.isEmpty(value) ? "" : name + "=" + value + "\n";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helper_center);
        initToolbar();
        setTitle(R.string.help_center);
        findViewById(R.id.btn_device_props).setOnClickListener(new ClickActionListener(13, this));
    }
}

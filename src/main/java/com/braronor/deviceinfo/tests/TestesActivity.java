/*
 * Hosts one BaseFragment chosen by class name in an Intent extra. The fragment is made by
 * reflection and placed in the content view. Back presses, key events and window focus changes are
 * passed to that fragment first, and fall back to the activity's default handling when the
 * fragment does not consume them.
 */
package com.braronor.deviceinfo.tests;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import base.BaseActivity;
import base.BaseFragment;

public class TestesActivity extends BaseActivity {

    /**
     * The class name is passed as a string extra, so cls must have a public no-argument
     * constructor for onCreate to create it.
     */
    public static void startWithFragment(Context context, Class<? extends BaseFragment> cls) {
        Intent intent = new Intent(context, TestesActivity.class);
        intent.putExtra("fragmentCls", cls.getName());
        context.startActivity(intent);
    }

    @Override
    public final void onBackPressed() {
        handleBackPress();
    }

    public final void handleBackPress() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment f = fm.findFragmentById(android.R.id.content);
        if (f instanceof BaseFragment) {
            // A true result means the fragment consumed back, so the activity is not finished.
            if (((BaseFragment) f).handleBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        FragmentManager fm = getSupportFragmentManager();
        BaseFragment f = ((BaseFragment) fm.findFragmentById(android.R.id.content));
        // A null fragment, or one that returns false, falls through to the default key handling.
        if (f != null && f.onKeyDown(keyCode, event)) return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        FragmentManager fm = getSupportFragmentManager();
        BaseFragment f = ((BaseFragment) fm.findFragmentById(android.R.id.content));
        if (f != null && f.onKeyUp(keyCode, event)) return true;
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        dispatchWindowFocus(hasFocus);
    }

    public final void dispatchWindowFocus(boolean hasFocus) {
        // The superclass is called first, and then the hosted fragment is told about the focus
        // change.
        super.onWindowFocusChanged(hasFocus);
        FragmentManager fm = getSupportFragmentManager();
        Fragment f = fm.findFragmentById(android.R.id.content);
        if (f instanceof BaseFragment) {
            ((BaseFragment) f).onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme();

        // On recreation the FragmentManager restores the earlier fragment, so adding a new one
        // would put two in the container.
        if (savedInstanceState != null) {
            return;
        }

        String fragmentCls = getIntent().getStringExtra("fragmentCls");
        // A missing or empty class name leaves nothing to show, so the activity closes.
        if (TextUtils.isEmpty(fragmentCls)) {
            finish();
            return;
        }
        Object obj;
        try {
            obj = Class.forName(fragmentCls).newInstance();
            // Classes that load but are not BaseFragment are rejected the same way as ones that
            // fail to load.
            if (!(obj instanceof BaseFragment)) {
                finish();
                return;
            }
        } catch (InstantiationException | IllegalAccessException | ClassNotFoundException e) {
            finish();
            return;
        }
        // The fragment is added with its class name as the tag.
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, (Fragment) obj, fragmentCls).commit();
    }
}

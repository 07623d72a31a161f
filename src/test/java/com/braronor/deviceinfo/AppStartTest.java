package com.braronor.deviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;



import com.braronor.deviceinfo.splash.SplashActivity;
import com.braronor.deviceinfp.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** The launcher intent starts the splash, which leaves for the main screen and its System tab. */
    @Test
    public void launcherOpensMainScreenWithSystemTab() {
        DeviceInfoApp app = (DeviceInfoApp) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_TIME));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals(app.getString(R.string.system), tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
        TextView jvm = main.findViewById(R.id.jvm);
        assertTrue(jvm.isShown());
        assertEquals(System.getProperty("java.vm.name") + " " + System.getProperty("java.vm.version"), jvm.getText().toString());
        TextView arch = main.findViewById(R.id.kernel_arch);
        assertEquals(System.getProperty("os.arch"), arch.getText().toString());
        assertFalse(((TextView) main.findViewById(R.id.open_gl)).getText().toString().isEmpty());
    }
}

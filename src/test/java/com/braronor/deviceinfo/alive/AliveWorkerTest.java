package com.braronor.deviceinfo.alive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.helper.widget.TaskRunnable;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.braronor.deviceinfo.DeviceInfoApp;
import com.braronor.deviceinfo.TestApp;
import com.braronor.deviceinfo.splash.SplashActivity;
import com.velvonor.lib.appinfo.TestPackages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.Arrays;
import java.util.List;

import app.common.AppPreferences;

@RunWith(RobolectricTestRunner.class)
@Config(application = AliveWorkerTest.FirstStartApp.class)
public class AliveWorkerTest {

    /** The app started for the first time: the preferences that outlive a test are cleared before it reads them. */
    public static class FirstStartApp extends DeviceInfoApp {
        @Override
        public void onCreate() {
            if (DeviceInfoApp.appContext != null) { // an earlier test of the run started the app
                AppPreferences.preferences.edit().clear().commit();
            }
            super.onCreate();
        }
    }

    private static List<WorkInfo> aliveWork(int expected) throws Exception {
        List<WorkInfo> work = null;
        for (int i = 0; i < 300; i++) {
            Thread.sleep(10);
            TestApp.idle(10);
            work = WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosByTag("AliveWorker").get();
            if (work.size() == expected) {
                break;
            }
        }
        return work;
    }

    /** Waits until no thread runs the keep-alive scheduling (TaskRunnable kind 11), such as an earlier test's start. */
    private static void schedulingDone() throws Exception {
        TestPackages.waitFor(() -> Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                .noneMatch(frame -> frame.getClassName().equals(TaskRunnable.class.getName())));
    }

    /** Agreeing to the privacy policy at the first start enqueues the 30-minute keep-alive work once; a later start keeps that one. */
    @Test
    public void agreementEnqueuesKeepAliveOnce() throws Exception {
        DeviceInfoApp app = (DeviceInfoApp) RuntimeEnvironment.getApplication();
        WorkManager work = WorkManager.getInstance(app);
        schedulingDone(); // WorkManager outlives a test, so an earlier test's start may still be scheduling it
        work.cancelAllWork().getResult().get();
        work.pruneWork().getResult().get();
        ShadowEnvironment.addExternalDir("sdcard");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        List<WorkInfo> alive = aliveWork(1);
        assertEquals(1, alive.size());
        assertFalse(alive.get(0).getState().isFinished()); // enqueued, or running at once (no delay, no constraints)

        new TaskRunnable(11, app).run(); // what a later start's onPrivacyPolicyAgreed() runs in the background
        assertEquals(alive.get(0).getId(), aliveWork(1).get(0).getId());
    }
}

/*
 * Walks through the app's start as a launcher would: each activity is built from the intent the
 * previous one started. This continues until none is started or ten screens have been built. Every
 * screen, every showing alert dialog and, on the main screen, every tab passes through save, which
 * numbers the output files in capture order with the shot counter. Native graphics mode lets the
 * views draw into real bitmaps.
 */
package com.braronor.deviceinfo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.braronor.deviceinfp.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.time.Duration;

/**
 * The start command (README): starts the app from the launcher intent, as a phone does, and runs
 * it until the main screen shows; a dialog on the way (the privacy policy) is agreed to, and each
 * tab of the main screen is shown in turn. Each screen's texts go to target/start/NN-name.txt and its
 * picture to target/start/NN-name.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * The output directory, relative to the working directory the test runs in.
     */
    private final File out = new File("target/start");
    /**
     * The shot counter, incremented before use, so the first file is numbered 01.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        out.mkdirs();
        ShadowEnvironment.addExternalDir("sdcard"); // the phone's shared storage
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The cap of ten keeps a chain of screens starting one another from running forever.
        for (int i = 0; i < 10 && intent != null; i++) {
            // Loads the class named in the intent, so whichever screen the previous one started is
            // the one captured next.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            save(activity.getWindow().getDecorView(), screen.getSimpleName());
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only an AlertDialog that is still showing is captured and accepted with its positive
            // button. isShowing keeps a dialog left over from an earlier screen from being handled
            // again.
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                save(dialog.getWindow().getDecorView(), screen.getSimpleName() + "-dialog");
                ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            }
            // Thirty seconds of looper time let delayed hand-offs run before the next started
            // activity is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            if (activity instanceof MainActivity) {
                TabLayout tabs = activity.findViewById(R.id.tab_layout);
                // Each tab gets three seconds of looper time after being selected, then is
                // captured with its label in the file name.
                for (int t = 0; t < tabs.getTabCount(); t++) {
                    tabs.selectTab(tabs.getTabAt(t));
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                    save(activity.getWindow().getDecorView(), "MainActivity-" + tabs.getTabAt(t).getText());
                }
            }
            // Null when nothing was started, which ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private void save(View root, String name) throws IOException {
        // Runs pending main-looper tasks first, so the capture shows the latest state.
        shadowOf(Looper.getMainLooper()).idle();
        // For example, a third shot named "MainActivity-Network info" becomes
        // 03-MainActivity_Network_info, because each run of non-word characters turns into one
        // underscore.
        String base = String.format("%02d-%s", ++shot, name.replaceAll("\\W+", "_"));
        try (PrintWriter writer = new PrintWriter(new File(out, base + ".txt"), "UTF-8")) {
            texts(root, writer);
        }
        // A root that has not been laid out has zero size, so 480 by 800 is used to still produce
        // a picture.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(new File(out, base + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("start: " + new File(out, base).getAbsolutePath() + ".txt/.png");
    }

    private static void texts(View view, PrintWriter writer) {
        // Hidden views and all their children are skipped, and TextViews with empty text print
        // nothing.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            writer.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), writer);
            }
        }
    }
}

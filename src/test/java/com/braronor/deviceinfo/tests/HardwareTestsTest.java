/*
 * Opens each hardware test the way a user does, from the main screen's options menu to the test's
 * item, and checks the fragment TestesActivity hosts. The hardware is expected to run while the
 * host is shown and stop when it pauses. The answer lands in AppPreferences under the test's key:
 * 1 for a pass, 0 for a fail, and -1 from stored() when nothing is saved. The Wi-Fi and Bluetooth
 * tests switch the radio on a background thread, so they poll it with switchedBack and waitFor and
 * drive each step with the matching state broadcast.
 */
package com.braronor.deviceinfo.tests;

import static com.velvonor.lib.appinfo.TestPackages.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.RingtoneManager;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsetsController;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.braronor.deviceinfo.MainActivity;
import com.braronor.deviceinfo.TestApp;
import com.braronor.deviceinfp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.util.DataSource;

import app.common.AppPreferences;
import app.multitouch.MultiTouchView;
import app.screentest.BlackWhiteTestFragment;
import app.screentest.ColorTestFragment;
import app.screentest.DrawTestFragment;
import app.screentest.GrayBlackWhiteTestFragment;
import app.screentest.GrayTestFragment;
import lordetor.ContainerFragment;
import lordetor.LoudspeakerTestFragment;
import lordetor.ScreenTestFragment;
import lordetor.WifiTestFragment;
import view.widget.BlackWhiteView;

/** Each hardware test, from the main screen's options menu (Tests) to its stored answer. */
@RunWith(RobolectricTestRunner.class)
public class HardwareTestsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Launcher -> main screen -> options menu -> Tests -> the item: the test host, shown. */
    private static ActivityController<TestesActivity> open(int itemId) {
        // The options menu is filled into a menu object taken from a PopupMenu. Selecting the item
        // must return true and start the host.
        MainActivity main = TestApp.startMain();
        Menu menu = new PopupMenu(main, main.getWindow().getDecorView()).getMenu();
        main.onCreateOptionsMenu(menu);
        assertTrue(main.onOptionsItemSelected(menu.findItem(itemId)));
        return show(shadowOf(main).getNextStartedActivity());
    }

    private static ActivityController<TestesActivity> show(Intent intent) {
        // Asserts that the intent targets TestesActivity, builds the host from it, then idles so
        // the fragment is in place.
        assertEquals(TestesActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<TestesActivity> host = Robolectric.buildActivity(TestesActivity.class, intent).setup();
        TestApp.idle(0);
        return host;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T shown(ActivityController<TestesActivity> host) {
        // The test fragment sits in android.R.id.content. The unchecked cast takes the caller's
        // type, so a wrong fragment throws ClassCastException where the result is assigned.
        return (T) host.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private static int image(ActivityController<TestesActivity> host) {
        // Returns the resource id the image's current drawable was created from, which the tests
        // compare with R.drawable ids.
        return shadowOf(((ImageView) host.get().findViewById(R.id.image)).getDrawable()).getCreatedFromResId();
    }

    private static String message(ActivityController<TestesActivity> host) {
        return ((TextView) host.get().findViewById(R.id.message)).getText().toString();
    }

    private static int stored(String key) {
        // -1 is the default, so it means the test saved no answer.
        return AppPreferences.preferences.getInt(key, -1);
    }

    private static void answer(ActivityController<TestesActivity> host, boolean works) {
        // Taps the pass or the fail image. Either one finishes the host.
        host.get().findViewById(works ? R.id.iv_success : R.id.iv_failed).performClick();
        assertTrue(host.get().isFinishing());
    }

    /** Waits for the test's switching thread to turn the radio back (state leaves 2). */
    private static int switchedBack(ActivityController<TestesActivity> host, java.util.function.IntSupplier state)
            throws InterruptedException {
        // Polls up to 100 times, 50 ms apart (about five seconds), while the state is still 2. It
        // then idles so posted work runs, and returns the state.
        for (int i = 0; i < 100 && state.getAsInt() == 2; i++) {
            Thread.sleep(50);
        }
        TestApp.idle(0);
        return state.getAsInt();
    }

    @Test
    public void loudspeakerPlaysTheRingtoneWhileShown() {
        // Gives the default ringtone a 5000 ms media entry, so the shadow player can prepare and
        // play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app,
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)), new ShadowMediaPlayer.MediaInfo(5000, 0));
        ActivityController<TestesActivity> host = open(R.id.menu_test_loudspeaker);
        LoudspeakerTestFragment test = shown(host);
        assertTrue(test.player.isPlaying());
        // Pausing the host must stop the player.
        host.pause();
        assertFalse(test.player.isPlaying());
        answer(host, true);
        assertEquals(1, stored("test_loudspeaker"));
    }

    @Test
    public void vibrationLoopsWhileShownAndStoresTheAnswer() {
        ActivityController<TestesActivity> host = open(R.id.menu_test_vibration);
        ShadowVibrator vibrator = shadowOf(app.getSystemService(Vibrator.class));
        assertTrue(vibrator.isVibrating());
        // A repeat index of 0 makes the vibration pattern loop from its start.
        assertEquals("repeats from the start", 0, vibrator.getRepeat());
        host.pause();
        assertTrue(vibrator.isCancelled());
        answer(host, false);
        assertEquals(0, stored("test_vibration"));
    }

    @Test
    public void volumeKeysLightTheirImageAndStoreTheAnswers() {
        ActivityController<TestesActivity> up = open(R.id.menu_test_volume_up);
        // The volume-down key sent to the volume-up test leaves its image as it was.
        up.get().onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals("the other key is not this test's", R.drawable.img_volume_up, image(up));
        assertTrue(up.get().onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(R.drawable.img_volume_up_active, image(up));
        // The key press vibrates for 400 ms.
        assertEquals(400, shadowOf(app.getSystemService(Vibrator.class)).getMilliseconds());
        // Releasing the key puts back the inactive image.
        assertTrue(up.get().onKeyUp(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(R.drawable.img_volume_up, image(up));
        answer(up, true);
        assertEquals(1, stored("test_volume_up"));

        ActivityController<TestesActivity> down = open(R.id.menu_test_volume_down);
        assertTrue(down.get().onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        assertEquals(R.drawable.img_volume_down_active, image(down));
        answer(down, false);
        assertEquals(0, stored("test_volume_down"));
    }

    /** Wi-Fi is switched on and back off; only the broadcast of the switch back passes the test. */
    @Test
    public void wifiSwitchesOverAndBackAndPassesOnTheStateBroadcast() throws InterruptedException {
        WifiManager wifi = app.getSystemService(WifiManager.class);
        // Wi-Fi starts off, so the test's first switch turns it on.
        wifi.setWifiEnabled(false);
        ActivityController<TestesActivity> host = open(R.id.menu_test_wifi);
        WifiTestFragment test = shown(host);
        // the switching thread posts the message
        waitFor(() -> app.getString(R.string.wifi_test_start).equals(message(host)));
        // Reports the first switch as done. The answer stays unsaved after it.
        sendWifiState(WifiManager.WIFI_STATE_ENABLED);
        assertEquals("the first switch does not judge", -1, stored("test_wifi"));

        // The switching thread moves the state from 2 to 1 before turning the radio back off.
        assertEquals("switched back off", 1, switchedBack(host, () -> test.state));
        waitFor(() -> !wifi.isWifiEnabled()); // the switching thread sets the state just before switching back
        // The broadcast of the switch back off passes the test, saving 1 and showing the passed
        // message.
        sendWifiState(WifiManager.WIFI_STATE_DISABLED);
        assertEquals(1, stored("test_wifi"));
        assertEquals(app.getString(R.string.test_passed), message(host));
        host.get().findViewById(R.id.btn_done).performClick();
        assertTrue(host.get().isFinishing());
    }

    /**
     * Sends a Wi-Fi state broadcast and idles, so the test's receiver handles it before the caller
     * checks.
     */
    private void sendWifiState(int state) {
        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, state));
        TestApp.idle(0);
    }

    @Test
    public void bluetoothSwitchesOverAndBackAndPassesOnTheStateBroadcast() throws InterruptedException {
        ShadowBluetoothAdapter adapter = shadowOf(BluetoothAdapter.getDefaultAdapter());
        // Bluetooth starts off, so the first switch turns it on.
        adapter.setEnabled(false);
        ActivityController<TestesActivity> host = open(R.id.menu_test_bluetooth);
        ContainerFragment test = shown(host);
        // the switching thread posts the message
        waitFor(() -> app.getString(R.string.bluetooth_test_start).equals(message(host)));

        // Same as the Wi-Fi test: state 1 once the radio is switched back off.
        assertEquals("switched back off", 1, switchedBack(host, () -> test.state));
        waitFor(() -> !test.bluetoothAdapter.isEnabled()); // the switching thread sets the state just before switching back
        // The STATE_OFF broadcast after the switch back passes the test, and the image stays the
        // plain Bluetooth one.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        TestApp.idle(0);
        assertEquals(1, stored("test_bluetooth"));
        assertEquals(R.drawable.img_bluetooth, image(host));
        host.get().findViewById(R.id.btn_done).performClick();
        assertTrue(host.get().isFinishing());
    }

    @Test
    public void phoneWithoutBluetoothFailsTheTestAtOnce() {
        // With Bluetooth reported unsupported, the test saves 0 as soon as it opens and shows the
        // failed image, with no switching.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        ActivityController<TestesActivity> host = open(R.id.menu_test_bluetooth);
        assertEquals(0, stored("test_bluetooth"));
        assertEquals(R.drawable.img_bluetooth_failed, image(host));
    }

    @Test
    public void proximityReadingsSwitchTheImage() {
        // The proximity sensor is added before the test opens, so the fragment finds it when it
        // registers.
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        ShadowSensorManager sensors = shadowOf(app.getSystemService(SensorManager.class));
        sensors.addSensor(sensor);
        ActivityController<TestesActivity> host = open(R.id.menu_test_proximity);
        // A reading of 0 shows the detected image. The 5 sent further down shows the plain one.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[]{0f}).build());
        TestApp.idle(0);
        assertEquals(R.drawable.img_earproximity_detected, image(host));
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[]{5f}).build());
        TestApp.idle(0);
        assertEquals(R.drawable.img_earproximity, image(host));
        host.pause();
        // The fragment is the listener, and it must be unregistered once the host pauses.
        assertFalse(sensors.hasListener(shown(host)));
        answer(host, true);
        assertEquals(1, stored("test_proximity"));
    }

    /** Torch on the back camera with a flash (not the front one) while shown, off when left. */
    @Test
    public void flashlightLightsTheBackCameraTorchWhileShown() {
        CameraManager cameras = app.getSystemService(CameraManager.class);
        // Both cameras report a flash. Only the back-facing one, id "1", has its torch checked.
        shadowOf(cameras).addCamera("0", camera(CameraCharacteristics.LENS_FACING_FRONT));
        shadowOf(cameras).addCamera("1", camera(CameraCharacteristics.LENS_FACING_BACK));
        ActivityController<TestesActivity> host = open(R.id.menu_test_flashlight);
        assertTrue(shadowOf(cameras).getTorchMode("1"));
        // Pausing the host turns the torch off again.
        host.pause();
        assertFalse(shadowOf(cameras).getTorchMode("1"));
        answer(host, true);
        assertEquals(1, stored("test_flashlight"));
    }

    private static CameraCharacteristics camera(int facing) {
        CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(camera).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(camera).set(CameraCharacteristics.LENS_FACING, facing);
        return camera;
    }

    @Test
    public void phoneWithoutFlashFailsTheFlashlightTest() {
        // No camera is added here, so the test fails as soon as it opens and saves 0.
        ActivityController<TestesActivity> host = open(R.id.menu_test_flashlight);
        assertEquals(app.getString(R.string.test_failed), message(host));
        assertEquals(0, stored("test_flashlight"));
    }

    /** The display-test menu's six cards each open their test in the host, full screen. */
    @Test
    public void displayTestCardsOpenTheirTests() {
        // Each card starts a new host from the display-test menu. cards and tests pair up by
        // index.
        ActivityController<TestesActivity> menu = open(R.id.menu_test_display);
        int[] cards = {R.id.card_gray, R.id.card_color, R.id.card_multi_touch, R.id.card_draw,
                R.id.card_gray_black_white, R.id.card_black_white};
        Class<?>[] tests = {GrayTestFragment.class, ColorTestFragment.class, ScreenTestFragment.class,
                DrawTestFragment.class, GrayBlackWhiteTestFragment.class, BlackWhiteTestFragment.class};
        Fragment test = null;
        for (int i = 0; i < cards.length; i++) {
            menu.get().findViewById(cards[i]).performClick();
            ActivityController<TestesActivity> host = show(shadowOf(menu.get()).getNextStartedActivity());
            test = shown(host);
            assertEquals(tests[i], test.getClass());
            assertNotNull(test.getView());
            // Each test runs full screen, without the action bar.
            assertFalse("full screen", host.get().getSupportActionBar().isShowing());
            // A focus change (e.g. after a system dialog) hides the system bars again.
            WindowInsetsController bars = host.get().getWindow().getInsetsController();
            // The bars' behaviour is set to default first. Regaining focus must set it back to
            // showing transient bars on swipe.
            bars.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_DEFAULT);
            host.get().onWindowFocusChanged(true);
            assertEquals(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE, bars.getSystemBarsBehavior());
        }
        // After the loop, test holds the last card's fragment, the black-and-white test, and a
        // click on its view turns it white.
        BlackWhiteView blackWhite = ((BlackWhiteTestFragment) test).view;
        blackWhite.performClick();
        assertTrue(blackWhite.white);
    }

    /** The record of touch points only rises: a later one-finger touch keeps the 2 stored; a cancelled gesture's fingers count no more. */
    @Test
    public void multiTouchStoresTheMostPointsSeen() {
        ActivityController<TestesActivity> menu = open(R.id.menu_test_display);
        menu.get().findViewById(R.id.card_multi_touch).performClick();
        ScreenTestFragment test = shown(show(shadowOf(menu.get()).getNextStartedActivity()));
        MultiTouchView view = test.screenView;
        // One finger down, then a second. The pointer index 1 is shifted into the action's index
        // bits, as MotionEvent encodes it.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 1));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2));
        // Two fingers were down at once, so 2 is stored.
        assertEquals(2, stored("test_multitouch"));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 1));
        // A later one-finger touch leaves the stored 2 in place.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 1));
        assertEquals(2, stored("test_multitouch"));
        // A cancelled gesture leaves no finger counted on the next touch.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2));
        // The cancel ends the two-finger gesture, so the next one-finger down shows a count of 1.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_CANCEL, 2));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 1));
        assertTrue(view.currentText, view.currentText.endsWith(": 1"));
    }

    private static MotionEvent touch(int action, int pointers) {
        // Pointer ids run 0 to pointers - 1. With two pointers they sit at x 100 and 200, both at
        // y 100.
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[pointers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
        for (int i = 0; i < pointers; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 100 + 100 * i;
            coords[i].y = 100;
        }
        // Down time and event time are both now. The pressure and size arguments are 1, and the
        // other arguments are 0.
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, pointers, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }

    /** Colours finish after the 5th tap, gray bars after the 5th (16 -> 256, then done), the grid after the 2nd. */
    @Test
    public void tapThroughTestsFinishOnTheLastTap() {
        ActivityController<TestesActivity> menu = open(R.id.menu_test_display);
        // Each pair is a card and the number of taps its test needs: color 5, gray 5, the gray
        // black-and-white grid 2.
        int[][] cardsAndTaps = {{R.id.card_color, 5}, {R.id.card_gray, 5}, {R.id.card_gray_black_white, 2}};
        for (int[] card : cardsAndTaps) {
            menu.get().findViewById(card[0]).performClick();
            ActivityController<TestesActivity> test = show(shadowOf(menu.get()).getNextStartedActivity());
            // Each test shows the tap-to-continue toast when it opens.
            assertEquals(app.getString(R.string.click_continue_test), ShadowToast.getTextOfLatestToast());
            View view = shown(test).getView();
            // Every tap but the last leaves the test running. The final tap finishes the host.
            for (int tap = 1; tap < card[1]; tap++) {
                view.performClick();
            }
            assertFalse(test.get().isFinishing());
            view.performClick();
            assertTrue(test.get().isFinishing());
        }
    }
}

/*
 * Checks the live sky view reached from the main screen. With location granted, the test feeds a
 * GNSS status and a fix through Robolectric's LocationManager shadow, then reads the info text and
 * records the labels GpsSkyView draws. Without the permission, it checks the text asking for it.
 * openSkyView() is shared by both tests and returns the activity that the btn_sky_map click
 * started.
 */
package com.braronor.deviceinfo.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.GeomagneticField;
import android.location.Location;
import android.location.LocationManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braronor.deviceinfo.MainActivity;
import com.braronor.deviceinfo.TestApp;
import com.braronor.deviceinfo.view.GpsSkyView;
import com.braronor.deviceinfp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.apps.FeedbackFragment;
import app.apps.NetworkGpsTest;

/** The live satellite sky view, opened from the GPS tab. */
@RunWith(RobolectricTestRunner.class)
public class RealtimeSatelliteTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private RealtimeSatelliteActivity openSkyView() {
        MainActivity main = TestApp.startMain();
        main.showFragment(FeedbackFragment.class);
        TestApp.idle(100);
        main.findViewById(R.id.btn_sky_map).performClick();
        return (RealtimeSatelliteActivity) TestApp.next(main);
    }

    /** The satellites fed in are drawn with their ids; the fix and its magnetic declination are shown; the legend is added. */
    @Test
    public void skyViewDrawsSatellitesAndShowsTheFix() {
        // Granted before the screen opens; the second test grants nothing and gets the permission
        // text instead.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        RealtimeSatelliteActivity sky = openSkyView();
        // The fed status has three satellites in view, as the info text below expects, drawn with
        // ids 12, 25 and 3.
        shadowOf(locations).simulateGnssStatus(NetworkGpsTest.satellites());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.137154);
        fix.setLongitude(11.576124);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);
        // Gives the fed status and fix time to reach the views before they are read.
        TestApp.idle(1500);

        // The expected declination is worked out the same way, at altitude 0 and the fix's time;
        // Locale.US keeps the decimal point a dot.
        float declination = new GeomagneticField(48.137154f, 11.576124f, 0f, fix.getTime()).getDeclination();
        String info = ((TextView) sky.findViewById(R.id.sky_info)).getText().toString();
        assertEquals(sky.getString(R.string.satellites_in_view) + ": 3\n48.137154, 11.576124\n"
                + sky.getString(R.string.magnetic_declination) + ": " + String.format(Locale.US, "%.1f°", declination), info);

        GpsSkyView view = sky.findViewById(R.id.sky_view);
        List<String> labels = new ArrayList<>();
        // An explicit 600 x 600 layout matches the size of the bitmap drawn into.
        view.layout(0, 0, 600, 600);
        // The overridden drawText records each label drawn through this overload instead of
        // rendering it.
        view.draw(new Canvas(Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                labels.add(text);
            }
        });
        // The north mark comes first, then each satellite id in drawing order.
        assertEquals(List.of("N", "12", "25", "3"), labels);
        assertEquals(1, ((ViewGroup) sky.findViewById(R.id.legend_container)).getChildCount());
    }

    /** Without the location permission the sky view says it needs it. */
    @Test
    public void skyViewWithoutLocationAsksForIt() {
        RealtimeSatelliteActivity sky = openSkyView();
        // No permission is granted in this test, so the info text is the request for it.
        assertEquals(sky.getString(R.string.this_fuc_need_location_permission),
                ((TextView) sky.findViewById(R.id.sky_info)).getText().toString());
    }
}

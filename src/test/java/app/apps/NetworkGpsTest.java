/*
 * Drives the main screen's network and GPS tabs under Robolectric by faking system services
 * through shadows, then reading back what the tabs show as plain text. The network tests set up a
 * connected Wi-Fi phone with one SIM, grant or withhold permissions, start the main screen through
 * TestApp and switch to the tab. The GPS tests enable the GPS provider and feed in a satellite
 * status and a location fix. Most assertions compare the flattened text of a card, built by texts,
 * against string resources, so they depend on the order of a card's texts rather than on its
 * layout.
 */
package app.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braronor.deviceinfo.MainActivity;
import com.braronor.deviceinfo.TestApp;
import com.braronor.deviceinfo.location.RealtimeSatelliteActivity;
import com.braronor.deviceinfp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSubscriptionManager;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.function.BooleanSupplier;

/** The network tab and the GPS tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class NetworkGpsTest {
    /**
     * Read per test instance, and JUnit builds a new instance for each test method, so every test
     * sets up its own fakes on it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Used where a card fills in later than the tab is shown, so a plain assertion could run
     * before the views hold their text.
     */
    static void until(BooleanSupplier shown) {
        DashboardTabsTest.until(shown);
    }

    /** Every text under the view, one per line. */
    static String texts(View view) {
        // A TextView ends the recursion with its text plus a newline, even when the text is empty.
        // Unlike StartApp's version, hidden views are not skipped.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        // Any other view contributes its children's texts in child order, depth first. A view that
        // is neither text nor group gives the empty string.
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /** The phone is on Wi-Fi "HomeNet" and has one SIM. */
    private void connectedPhone() {
        // Makes the active network a connected Wi-Fi network, which the Wi-Fi card is expected to
        // mark as active.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        // These are the connection details the tab reads. The RSSI of -55 is expected back on the
        // signal view as "-55 dBm".
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("HomeNet");
        shadowOf(wifi).setNetworkId(7);
        shadowOf(wifi).setRssi(-55);
        WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi is switched on before the connection info is set, so the manager reports an
        // enabled radio carrying this connection.
        wifiManager.setWifiEnabled(true);
        shadowOf(wifiManager).setConnectionInfo(wifi);
        // The SIM is ready and the operator is RoboTel, a name the mobile card is expected to
        // contain.
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(phone).setNetworkOperatorName("RoboTel");
        // One active subscription in slot 0 with display name Work. The SIM list is expected to
        // show it as "SIM 1" along with that name.
        shadowOf((SubscriptionManager) app.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE))
                .setActiveSubscriptionInfos(ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder()
                        .setId(1).setSimSlotIndex(0).setCarrierName("RoboTel").setDisplayName("Work")
                        .setCountryIso("de").setMcc("262").setMnc("01").buildSubscriptionInfo());
    }

    /** On Wi-Fi the Wi-Fi card is marked active, the SIM has its card and the signal shows in dBm. */
    @Test
    public void networkTabMarksWifiActiveAndShowsTheSim() {
        connectedPhone();
        // Granting location as well is why the location-permission button is expected to be gone
        // at the end.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = TestApp.startMain();
        main.showFragment(NetworkFragment.class);
        View wifiCard = main.findViewById(R.id.wifi_card);
        View sims = main.findViewById(R.id.sim_cards);
        // The SIM list is awaited before any card is read, since the other cards are checked only
        // after it has filled in.
        until(() -> texts(sims).contains("SIM 1"));
        String wifi = texts(wifiCard);
        // An active card starts with its title, a middle dot and the active label. An inactive
        // card's title is followed directly by a newline, as the mobile card check shows.
        assertTrue(wifi, wifi.startsWith(main.getString(R.string.wifi) + " · " + main.getString(R.string.active)));
        assertTrue(wifi, wifi.contains("HomeNet"));
        String mobile = texts(main.findViewById(R.id.mobile_card));
        assertTrue(mobile, mobile.startsWith(main.getString(R.string.mobile_data) + "\n") && mobile.contains("RoboTel"));
        assertTrue(texts(sims), texts(sims).contains("Work"));
        // Lets a second of looper time pass so any delayed update of the signal view has run
        // before it is read.
        TestApp.idle(1000);
        assertTrue(((TextView) main.findViewById(R.id.signal)).getText().toString().startsWith("-55 dBm"));
        assertEquals(View.GONE, main.findViewById(R.id.btn_location_permission).getVisibility());

        // Wi-Fi goes, LTE takes over: the network callback marks the mobile card instead
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Switches the active network to connected LTE mobile data. Every callback the tab
        // registered is then called by hand with the new active network, as on a real network
        // change.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(connectivity.getActiveNetwork());
        }
        // After the callbacks, the mobile card gains the active marker and the Wi-Fi card falls
        // back to its title plus a newline.
        until(() -> texts(main.findViewById(R.id.mobile_card)).startsWith(
                main.getString(R.string.mobile_data) + " · " + main.getString(R.string.active)));
        assertTrue(texts(wifiCard).startsWith(main.getString(R.string.wifi) + "\n"));
    }

    /** Without the phone-state permission the SIM card and the tab's button ask for it. */
    @Test
    public void networkTabAsksForPhoneState() {
        // Same phone but no permission granted, so READ_PHONE_STATE is missing.
        connectedPhone();
        MainActivity main = TestApp.startMain();
        main.showFragment(NetworkFragment.class);
        TestApp.idle(100);
        View sims = main.findViewById(R.id.sim_cards);
        until(() -> texts(sims).contains(main.getString(R.string.permission_required)));
        View button = main.findViewById(R.id.btn_phone_permission);
        assertTrue(button.isShown());
        // Only the first requested permission is checked, so the button may ask for more in the
        // same request.
        button.performClick();
        assertEquals(Manifest.permission.READ_PHONE_STATE,
                shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
    }

    /** The GPS tab lists the satellites fed in by constellation, with id and signal, and the last fix. */
    @Test
    public void gpsTabShowsSatellitesAndFix() {
        // Permissions and an enabled GPS provider are set before the main screen starts, so the
        // tab is expected to hide its permission prompt from the outset.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MainActivity main = TestApp.startMain();
        main.showFragment(FeedbackFragment.class);
        TestApp.idle(100);
        assertEquals(View.GONE, main.findViewById(R.id.location_permission_prompt).getVisibility());
        // Feeds in two GPS satellites and one Galileo satellite. The cards group them by
        // constellation with the count in brackets, giving "GPS (2)" and "GALILEO (1)".
        shadowOf(locations).simulateGnssStatus(satellites());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(52.520008);
        fix.setLongitude(13.404954);
        fix.setTime(System.currentTimeMillis());
        // The coordinates are expected back with all six decimals. The fix card counts three
        // satellites in view, taken from the status fed in above.
        shadowOf(locations).simulateLocation(fix);
        TestApp.idle(100);
        String satellites = texts(main.findViewById(R.id.satellite_cards));
        assertTrue(satellites, satellites.contains("GPS (2)") && satellites.contains("GALILEO (1)"));
        // Each satellite shows its id after SV and its C/N0 with one decimal. For example, 41.5f
        // gives "41.5 dB-Hz" and 33f gives "33.0 dB-Hz".
        assertTrue(satellites, satellites.contains("SV 12\n41.5 dB-Hz") && satellites.contains("SV 3\n33.0 dB-Hz"));
        String fixCard = texts(main.findViewById(R.id.fix_card));
        assertTrue(fixCard, fixCard.contains("52.520008") && fixCard.contains("13.404954")
                && fixCard.contains(main.getString(R.string.satellites_in_view) + "\n3\n"));

        main.findViewById(R.id.btn_sky_map).performClick();
        TestApp.assertStarted(main, RealtimeSatelliteActivity.class);
    }

    /** Without the location permission the GPS tab shows its prompt, whose button asks for it. */
    @Test
    public void gpsTabAsksForLocation() {
        // No permission is granted in this test, so the prompt must be visible once the tab has
        // settled.
        MainActivity main = TestApp.startMain();
        main.showFragment(FeedbackFragment.class);
        TestApp.idle(100);
        View prompt = main.findViewById(R.id.location_permission_prompt);
        assertTrue(prompt.isShown());
        prompt.findViewById(R.id.btn_location_permission).performClick();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
    }

    /** GPS 12 (41.5 dB-Hz, high in the north-east), GPS 25 (18 dB-Hz) and Galileo 3 (33 dB-Hz). */
    public static GnssStatus satellites() {
        // Each addSatellite call takes, in order, the constellation, the satellite id, C/N0 in
        // dB-Hz, and elevation and azimuth in degrees. Then come the ephemeris, almanac and
        // used-in-fix flags, then the carrier-frequency and baseband C/N0 flags with their values.
        // Only GPS 25 is not used in the fix.
        return new GnssStatus.Builder()
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 12, 41.5f, 60f, 45f, true, true, true, false, 0f, false, 0f)
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 25, 18f, 10f, 200f, true, true, false, false, 0f, false, 0f)
                .addSatellite(GnssStatus.CONSTELLATION_GALILEO, 3, 33f, 30f, 300f, true, true, true, false, 0f, false, 0f)
                .build();
    }
}

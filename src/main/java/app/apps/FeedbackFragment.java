/*
 * Ties GPS listening to the resumed state. On resume it checks the fine-location permission, shows
 * or hides the prompt, and registers a GNSS status callback and GPS location updates; onPause
 * unregisters both. The static onFirstFix and onSatellitesChanged take the fragment, update
 * viewState and redraw. accountInfo turns viewState and the last location into fixCard. A
 * permission result that arrives while resumed retries startListening.
 */
package app.apps;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.braronor.deviceinfo.DeviceInfoApp;
import com.braronor.deviceinfo.location.RealtimeSatelliteActivity;
import com.braronor.deviceinfo.view.kv.KvCard;
import com.braronor.deviceinfp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import app.animation.ClickActionListener;
import app.lanlato.KvItem;
import app.location.GnssCallback;
import app.location.GnssPresenter;
import app.location.SatelliteLocationListener;
import gnss.SatelliteInfo;

/**
 * The GPS tab: the satellites in view grouped by constellation (GnssCallback mode 1), the last
 * fix (SatelliteLocationListener mode 1) and a button to the live sky map. Without the location
 * permission it asks for it.
 */
public class FeedbackFragment extends BaseTabFragment {
    public static final int INIT_FLAG = 0;
    /**
     * The same code is checked in onRequestPermissionsResult; fine and coarse location are
     * requested together in one dialog.
     */
    private static final int REQUEST_LOCATION = 3;

    /** The views the presenter fills, and what it shows besides the location. */
    public static final class ViewState {
        public KvCard fixCard;
        public int satelliteCount;
        public long timeToFirstFix;
    }

    /**
     * Keyed by constellation name; onSatellitesChanged walks a sorted copy, so the order of the
     * HashMap never decides the order of the cards.
     */
    public final HashMap<String, List<SatelliteInfo>> satellitesByConstellation = new HashMap<>();
    public final ViewState viewState = new ViewState();
    /** Presents the fix; named as GnssCallback and SatelliteLocationListener read it. */
    public GnssPresenter accountInfo;
    public Location lastLocation;
    public View rootView;

    private LinearLayout satelliteCards;
    private View permissionPrompt;
    private LocationManager locationManager;
    private GnssCallback gnssCallback;
    private SatelliteLocationListener locationListener;
    /**
     * The GNSS status callback is delivered on this main-looper handler, so it can touch views
     * directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final String getTitle() {
        return DeviceInfoApp.instance.getString(R.string.gps);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views, listeners and the presenter are built once and reused by later onCreateView
        // calls; the first update fills fixCard before any position arrives.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.tab_gps, container, false);
            viewState.fixCard = rootView.findViewById(R.id.fix_card);
            satelliteCards = rootView.findViewById(R.id.satellite_cards);
            permissionPrompt = rootView.findViewById(R.id.location_permission_prompt);
            rootView.findViewById(R.id.btn_location_permission).setOnClickListener(
                    v -> requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION));
            rootView.findViewById(R.id.btn_sky_map).setOnClickListener(new ClickActionListener(18, this));
            accountInfo = new GnssPresenter();
            accountInfo.update(viewState);
        }
        return rootView;
    }

    /** Opens the live sky map of the satellites. */
    public final void openFeedback() {
        startActivity(new Intent(requireContext(), RealtimeSatelliteActivity.class));
    }

    /**
     * Only the fine permission counts here: a user who grants only coarse location still sees the
     * prompt and gets no listeners.
     */
    private boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onResume() {
        super.onResume();
        startListening();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopListening();
    }

    @SuppressLint("MissingPermission")
    private void startListening() {
        boolean granted = hasLocationPermission();
        // The prompt visibility is refreshed on every call, even when the listeners are already
        // registered.
        permissionPrompt.setVisibility(granted ? View.GONE : View.VISIBLE);
        // On API 24 and up a non-null gnssCallback marks listening as active, so a permission
        // result after onResume does not register a second time; stopListening clears it.
        if (!granted || gnssCallback != null) {
            return;
        }
        locationManager = (LocationManager) requireContext().getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        // Seeds fixCard with the last known GPS position so it is not empty until the first
        // update; this is null if the provider has no stored position.
        lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (lastLocation != null) {
            accountInfo.setLocation(lastLocation);
            accountInfo.update(viewState);
        }
        // registerGnssStatusCallback with a Handler exists from API 24; older devices get location
        // updates but no satellite list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            gnssCallback = new GnssCallback(1, this);
            locationManager.registerGnssStatusCallback(gnssCallback, handler);
        }
        if (locationManager.getProvider(LocationManager.GPS_PROVIDER) != null) {
            locationListener = new SatelliteLocationListener(1, this);
            // Asks for updates every 1000 ms with a 0 m minimum distance, delivered on the main
            // looper; devices without a GPS provider skip this.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f, locationListener, Looper.getMainLooper());
        }
    }

    private void stopListening() {
        if (locationManager == null) {
            return;
        }
        // Uses the same API gate as registration; the field is reset either way, so the next
        // startListening registers again.
        if (gnssCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locationManager.unregisterGnssStatusCallback(gnssCallback);
        }
        gnssCallback = null;
        if (locationListener != null) {
            locationManager.removeUpdates(locationListener);
            locationListener = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A result that arrives while paused is ignored, because onResume calls startListening
        // anyway; the permission check inside it decides, not grantResults.
        if (requestCode == REQUEST_LOCATION && isResumed()) {
            startListening();
        }
    }

    /** The time to first fix in milliseconds. */
    public static void onFirstFix(FeedbackFragment fragment, int ttffMillis) {
        // Drops the event once the view is gone or the activity is finishing.
        if (fragment.isUnavailable()) {
            return;
        }
        fragment.viewState.timeToFirstFix = ttffMillis;
        fragment.accountInfo.update(fragment.viewState);
    }

    /** Rebuilds one card per constellation from satellitesByConstellation. */
    public static void onSatellitesChanged(FeedbackFragment fragment) {
        Context context = fragment.requireContext();
        int count = 0;
        fragment.satelliteCards.removeAllViews();
        // The TreeMap copy sorts the groups by name and iterates a snapshot instead of the live
        // map.
        for (Map.Entry<String, List<SatelliteInfo>> entry : new TreeMap<>(fragment.satellitesByConstellation).entrySet()) {
            List<SatelliteInfo> satellites = entry.getValue();
            // Null or empty groups get no card and add nothing to the count.
            if (satellites == null || satellites.isEmpty()) {
                continue;
            }
            count += satellites.size();
            List<KvItem> items = new ArrayList<>();
            for (SatelliteInfo sat : satellites) {
                // For example, cn0 32.46, elevation 45.2 and azimuth 180.7 give "32.5 dB-Hz · 45°
                // / 181°"; Locale.US keeps a decimal point on every device.
                String value = String.format(Locale.US, "%.1f dB-Hz · %.0f° / %.0f°", sat.cn0, sat.elevation, sat.azimuth);
                if (sat.carrierFrequency > 0) {
                    // The frequency is in Hz, so 1575420000 gives " · 1575.42 MHz"; a zero or
                    // negative value means unknown and is left off.
                    value += String.format(Locale.US, " · %.2f MHz", sat.carrierFrequency / 1e6f);
                }
                items.add(KvItem.ofText(context.getString(R.string.svid_template, sat.svid), value, false));
            }
            KvCard card = new KvCard(context, null);
            // The title carries the group size, for example "GPS (8)".
            card.setContent(entry.getKey() + " (" + satellites.size() + ")", items);
            // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            params.topMargin = context.getResources().getDimensionPixelSize(R.dimen.content_padding);
            fragment.satelliteCards.addView(card, params);
        }
        // This is the total over the shown groups only; it reaches fixCard the next time
        // accountInfo.update runs.
        fragment.viewState.satelliteCount = count;
    }
}

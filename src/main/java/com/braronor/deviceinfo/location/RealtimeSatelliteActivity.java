/*
 * Shows the satellites in view on a sky map plus a text block with the satellite count, the last
 * position and the magnetic declination. Registration follows the lifecycle: onResume starts a
 * one-second text refresh and, with fine location permission, a GNSS status callback (or the older
 * GPS status listener) and GPS location updates, each given this activity. onPause removes each of
 * them. The public fields are the state shared with those listeners, and updateInfo only reads
 * them.
 */
package com.braronor.deviceinfo.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.GeomagneticField;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.braronor.deviceinfo.view.GpsSkyView;
import com.braronor.deviceinfp.R;

import java.util.Locale;

import app.location.GnssCallback;
import app.location.GpsStatusListener;
import app.location.SatelliteLocationListener;
import task.BackgroundTaskRunner;

/**
 * The satellites in view on a sky map, live, with a legend of the signal colours and the
 * magnetic declination at the last fix. Opened from the GPS tab.
 */
public class RealtimeSatelliteActivity extends AppCompatActivity {
    /**
     * State shared with the listeners that are given this activity; updateInfo reads
     * skyView.satelliteCount, and adds the position and declination lines only once lastLocation
     * and geomagneticField are non-null.
     */
    public GpsSkyView skyView;
    public GpsStatus gpsStatus;
    public LocationManager locationManager;
    public Location lastLocation;
    public GeomagneticField geomagneticField;

    private GnssCallback gnssCallback;
    private GpsStatusListener gpsStatusListener;
    private SatelliteLocationListener locationListener;
    private TextView infoView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself every 1000 ms on the main looper, so the text refreshes about once a second
     * until onPause removes it.
     */
    private final Runnable infoUpdater = new Runnable() {
        @Override
        public void run() {
            updateInfo();
            handler.postDelayed(this, 1000L);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realtime_satellite);
        setTitle(R.string.satellite_map);
        skyView = findViewById(R.id.sky_view);
        infoView = findViewById(R.id.sky_info);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        ViewGroup legendParent = findViewById(R.id.legend_container);
        // The legend is inflated off the main thread and added on it (motion a_2 kinds 23, 24).
        BackgroundTaskRunner.runInBackground(new androidx.constraintlayout.motion.widget.a_2(23, this, legendParent));
    }

    @SuppressLint("MissingPermission")
    @SuppressWarnings("deprecation")
    @Override
    protected void onResume() {
        super.onResume();
        // Posted before the permission check, so the refresh runs even without permission;
        // updateInfo then returns early and leaves the permission message in place.
        handler.post(infoUpdater);
        if (locationManager == null || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            infoView.setText(R.string.this_fuc_need_location_permission);
            return;
        }
        // From API 24 the GNSS status callback is delivered on the main-thread handler; older
        // releases only have the deprecated GpsStatus listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            gnssCallback = new GnssCallback(0, this);
            locationManager.registerGnssStatusCallback(gnssCallback, handler);
        } else {
            gpsStatusListener = new GpsStatusListener(this);
            locationManager.addGpsStatusListener(gpsStatusListener);
        }
        locationListener = new SatelliteLocationListener(0, this);
        // Updates are requested only when the device has a GPS provider: at most one per 1000 ms,
        // with no minimum distance, delivered on the main looper.
        if (locationManager.getProvider(LocationManager.GPS_PROVIDER) != null) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f, locationListener, Looper.getMainLooper());
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(infoUpdater);
        // Each registration is checked and cleared on its own, because onResume may have returned
        // before registering any and only one of the two status listeners is ever made; nulling
        // them lets the next onResume register fresh ones.
        if (locationManager != null) {
            if (gnssCallback != null) {
                locationManager.unregisterGnssStatusCallback(gnssCallback);
                gnssCallback = null;
            }
            if (gpsStatusListener != null) {
                locationManager.removeGpsStatusListener(gpsStatusListener);
                gpsStatusListener = null;
            }
            if (locationListener != null) {
                locationManager.removeUpdates(locationListener);
                locationListener = null;
            }
        }
    }

    private void updateInfo() {
        if (locationManager == null || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        StringBuilder text = new StringBuilder();
        text.append(getString(R.string.satellites_in_view)).append(": ").append(skyView.satelliteCount);
        if (lastLocation != null) {
            // Locale.US keeps a period as the decimal sign whatever the device language, e.g.
            // "12.345678, 98.765432".
            text.append('\n').append(String.format(Locale.US, "%.6f, %.6f", lastLocation.getLatitude(), lastLocation.getLongitude()));
        }
        if (geomagneticField != null) {
            // Declination to one decimal with a degree sign, e.g. 3.24 shows as "3.2°".
            text.append('\n').append(getString(R.string.magnetic_declination)).append(": ")
                    .append(String.format(Locale.US, "%.1f°", geomagneticField.getDeclination()));
        }
        infoView.setText(text);
    }
}

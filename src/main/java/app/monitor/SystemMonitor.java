/*
 * Runs as either a memory overlay or a network-signal overlay, chosen once by the kind passed to
 * the constructor. The constructor picks the data source and the o_2 object that start posts to
 * the main-thread handler and stop removes. build inflates the shared layout and gives its three
 * text views roles for that kind. The static updateSignal and refresh write the signal and
 * network-type rows, and the instance refresh applies the user's text size and colour to every
 * view build collected.
 */
package app.monitor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.CellSignalStrength;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.o_2;
import com.braronor.deviceinfo.DeviceInfoApp;
import com.braronor.deviceinfp.R;

import java.util.ArrayList;
import java.util.List;

import app.common.AppPreferences;
import model.StorageInfo;

/**
 * Two overlays in one class. Kind 0: memory use (percent, used/total; o_2 kind 10). Kind 1: the
 * signal strength of the active network, Wi-Fi or mobile, with the network type (o_2 kind 11).
 */
public final class SystemMonitor implements MonitorView {
    public final DeviceInfoApp context = DeviceInfoApp.instance;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * 0 selects memory, and any other value gives the signal overlay, because the constructor and
     * build test only kind == 0.
     */
    public final int kind;
    /** Kind 0: the memory reader (model.StorageInfo); kind 1: the TelephonyManager. */
    public final Object source;
    public final o_2 updateRunnable;
    /**
     * Cleared at the start of build, so rebuilding keeps no views of an old layout; the instance
     * refresh styles every entry.
     */
    public final List<TextView> textViews = new ArrayList<>();

    public View rootView;
    public TextView percentView;
    public TextView detailView;
    public TextView signalView;
    public TextView typeView;

    public SystemMonitor(int kind) {
        this.kind = kind;
        if (kind == 0) {
            source = new StorageInfo(context);
            updateRunnable = new o_2(10, this);
        } else {
            source = context.getSystemService(Context.TELEPHONY_SERVICE);
            updateRunnable = new o_2(11, this);
        }
    }

    /** Shows a mobile signal reading: dBm and the level out of 4 as a percentage. */
    public static void updateSignal(SystemMonitor monitor, SignalStrength signalStrength) {
        // Only the signal kind sets signalView, and only in build, so calls on a memory overlay or
        // before build do nothing.
        if (monitor.signalView == null) {
            return;
        }
        // Integer.MAX_VALUE means "no reading", both in the cell readings and here. Below API 29
        // no per-cell readings are read, so the dBm part shows "-".
        int dbm = Integer.MAX_VALUE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The first cell with a real reading wins; later cells are ignored.
            for (CellSignalStrength strength : signalStrength.getCellSignalStrengths()) {
                if (strength.getDbm() != Integer.MAX_VALUE) {
                    dbm = strength.getDbm();
                    break;
                }
            }
        }
        // getLevel runs from 0 to 4, so level 3 gives 3 * 100 / 4 = 75%.
        int percent = signalStrength.getLevel() * 100 / 4;
        monitor.signalView.setText((dbm == Integer.MAX_VALUE ? "-" : String.valueOf(dbm)) + " dBm, " + percent + "%");
    }

    /** Shows which kind of network the signal reading belongs to. */
    public static void refresh(SystemMonitor monitor) {
        if (monitor.typeView == null) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) monitor.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service, no active network or no capabilities, caps stays null and
        // the label reads as no network.
        NetworkCapabilities caps = cm != null && cm.getActiveNetwork() != null
                ? cm.getNetworkCapabilities(cm.getActiveNetwork()) : null;
        // Wi-Fi is tested first, so a network reporting both transports is labelled Wi-Fi.
        if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            monitor.typeView.setText(R.string.monitor_wifi);
        } else if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            monitor.typeView.setText(R.string.monitor_mobile);
        } else {
            monitor.typeView.setText(R.string.monitor_no_network);
        }
    }

    @Override
    public final void build() {
        textViews.clear();
        rootView = LayoutInflater.from(context).inflate(R.layout.monitor_system, null);
        TextView label = rootView.findViewById(R.id.label);
        TextView value = rootView.findViewById(R.id.value);
        TextView detail = rootView.findViewById(R.id.detail);
        textViews.add(label);
        textViews.add(value);
        textViews.add(detail);
        // For memory, the label gets a fixed title and value and detail take the readings. For
        // signal, the label becomes the network type, value the signal, and detail is hidden.
        if (kind == 0) {
            label.setText(R.string.monitor_ram);
            percentView = value;
            detailView = detail;
        } else {
            typeView = label;
            signalView = value;
            detail.setVisibility(View.GONE);
        }
    }

    @Override
    public final void start() {
        // Posting through the handler runs the first update on the main thread even when start is
        // called from elsewhere.
        handler.post(updateRunnable);
    }

    @Override
    public final void stop() {
        handler.removeCallbacks(updateRunnable);
    }

    @Override
    public final View getView() {
        return rootView;
    }

    @Override
    public final void refresh() {
        int fontSize = AppPreferences.getTextSize();
        boolean isLight = AppPreferences.isTextLight();
        for (TextView textView : textViews) {
            textView.setTextSize(fontSize);
            // -1 and -16777216 are opaque white and opaque black as ARGB ints.
            textView.setTextColor(isLight ? -1 : -16777216);
        }
    }
}

/*
 * Shows network state in cards filled from system services read on a background thread. reload
 * refreshes the permission buttons and starts the full read. refreshActive runs on default-network
 * changes: it builds one KvCard per SIM row list and posts a NetworkListUpdater with the Wi-Fi and
 * mobile rows. While resumed, signalTask sits on the shared main handler and a default-network
 * callback is registered; onPause removes both. The static readers use the application context, so
 * they do not depend on a live fragment.
 */
package app.apps;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.CellSignalStrength;
import android.telephony.SignalStrength;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.braronor.deviceinfo.DeviceInfoApp;
import com.braronor.deviceinfo.view.kv.KvCard;
import com.braronor.deviceinfp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.lanlato.KvItem;
import task.BackgroundTaskRunner;

/**
 * The network tab: a Wi-Fi card and a mobile-data card, the one in use marked active; one card
 * per SIM; the signal in dBm refreshed every second (o_2 kind 14); and buttons asking for the
 * location permission (Wi-Fi name) and READ_PHONE_STATE (SIM details).
 */
public class NetworkFragment extends BaseTabFragment {
    /** How NetworkListUpdater marks the cards: 0 marks the network in use. */
    public static int defaultMode = 0;
    public static final int INIT_STATE = 0;

    public View rootView;
    public KvCard wifiCard;
    public KvCard mobileCard;
    /** The same cards under the names card UiUpdateTask kind 6 uses. */
    public KvCard wifiSection;
    public KvCard mobileSection;
    /** Holds the SIM cards. */
    public ViewGroup cardsLayout;
    public ViewGroup extraContainer;
    public TextView signalView;
    /** 0 none, 1 Wi-Fi, 2 mobile data (NetworkListUpdater). */
    public int activeNetwork;
    /** Action rows of the SIM cards ask for READ_PHONE_STATE through this. */
    public final KvCard.Callback permissionRequester = valueResId -> {
        // Only a row whose value resource is permission_required starts the phone-state request,
        // through the same listener kind (1) as btn_phone_permission; other values are ignored.
        if (valueResId == R.string.permission_required) {
            new PermissionClickListener(this, 1).onClick(null);
        }
    };

    /**
     * Posted on BackgroundTaskRunner.mainHandler rather than a handler of this fragment; onResume
     * and onPause add it there and remove it.
     */
    private final com.bumptech.glide.o_2 signalTask = new com.bumptech.glide.o_2(14, this);
    /**
     * Non-null while a default-network callback is registered; onResume checks it to avoid a
     * second registration and onPause clears it.
     */
    private ConnectivityManager.NetworkCallback networkCallback;

    @Override
    public final String getTitle() {
        return DeviceInfoApp.instance.getString(R.string.network);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views and listeners are created once and kept in rootView; later calls return the same
        // tree.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.tab_network, container, false);
            wifiCard = rootView.findViewById(R.id.wifi_card);
            mobileCard = rootView.findViewById(R.id.mobile_card);
            wifiSection = wifiCard;
            mobileSection = mobileCard;
            cardsLayout = rootView.findViewById(R.id.sim_cards);
            // The SIM card container is also reachable as extraContainer.
            extraContainer = cardsLayout;
            signalView = rootView.findViewById(R.id.signal);
            rootView.findViewById(R.id.btn_location_permission).setOnClickListener(new PermissionClickListener(this, 0));
            rootView.findViewById(R.id.btn_phone_permission).setOnClickListener(new PermissionClickListener(this, 1));
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, including when rootView is reused, so the data and buttons
        // are refreshed each time the view comes back.
        reload();
    }

    /** Reads everything again off the main thread (UiDispatchTask kind 1). */
    public final void reload() {
        // Button visibility is set here because it touches views. The data reads run on a
        // background thread and get the application context, so the task keeps no reference to the
        // activity.
        updatePermissionButtons();
        BackgroundTaskRunner.runInBackground(new UiDispatchTask(1, this, requireContext().getApplicationContext()));
    }

    /** Rebuilds the cards and marks the network in use (NetworkListUpdater). */
    private void refreshActive() {
        // The context is taken on the main thread before the background hop, because
        // requireContext throws once the fragment is detached.
        final Context context = requireContext().getApplicationContext();
        BackgroundTaskRunner.runInBackground(() -> {
            ArrayList<View> cards = new ArrayList<>();
            int simIndex = 1;
            // Each element is one SIM's row list, and the cards are numbered from 1 in list order;
            // two active subscriptions give "SIM 1" and "SIM 2". Without READ_PHONE_STATE there is
            // one card holding the permission row, and without a SIM or telephony there are none.
            for (Object simInfo : getSimInfoLists()) {
                KvCard card = new KvCard(context, null);
                // The requester lets the permission_required row on this card open the phone-state
                // request.
                card.setPermissionRequester(permissionRequester);
                card.setContent("SIM " + simIndex, (List) simInfo);
                cards.add(card);
                simIndex++;
            }
            // All the reads happen here, off the main thread; the posted updater gets the finished
            // cards, the marking mode, and the Wi-Fi and mobile rows.
            BackgroundTaskRunner.post(new NetworkListUpdater(this, cards, defaultMode, context, getInfoItems(), getStatusItems()));
        });
    }

    private void updatePermissionButtons() {
        Context context = requireContext();
        // Each button is hidden once its own permission is granted, so only the missing ones stay
        // visible.
        rootView.findViewById(R.id.btn_location_permission).setVisibility(
                granted(context, Manifest.permission.ACCESS_FINE_LOCATION) ? View.GONE : View.VISIBLE);
        rootView.findViewById(R.id.btn_phone_permission).setVisibility(
                granted(context, Manifest.permission.READ_PHONE_STATE) ? View.GONE : View.VISIBLE);
    }

    private static boolean granted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing before posting leaves one pending signalTask even if onResume runs twice
        // without onPause.
        BackgroundTaskRunner.mainHandler.removeCallbacks(signalTask);
        BackgroundTaskRunner.mainHandler.post(signalTask);
        ConnectivityManager manager = (ConnectivityManager) requireContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Registers only when no callback is held yet and on API 24 and up, where
        // registerDefaultNetworkCallback exists.
        if (manager != null && networkCallback == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(@NonNull Network network) {
                    // No handler is passed at registration, so the callback runs on a system
                    // thread. Posting moves the rebuild to BackgroundTaskRunner's thread, and
                    // isUnavailable drops it if the view or activity went away in between.
                    BackgroundTaskRunner.post(() -> {
                        if (!isUnavailable()) {
                            refreshActive();
                        }
                    });
                }

                @Override
                public void onLost(@NonNull Network network) {
                    // Losing the default network starts the same rebuild as gaining one.
                    BackgroundTaskRunner.post(() -> {
                        if (!isUnavailable()) {
                            refreshActive();
                        }
                    });
                }
            };
            // If registration throws a RuntimeException, no callback is registered; resetting the
            // field lets the next onResume try again.
            try {
                manager.registerDefaultNetworkCallback(networkCallback);
            } catch (RuntimeException e) {
                networkCallback = null;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        BackgroundTaskRunner.mainHandler.removeCallbacks(signalTask);
        ConnectivityManager manager = (ConnectivityManager) requireContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // An unregister error is swallowed and the field is cleared regardless, so the next
        // onResume registers a fresh callback.
        if (manager != null && networkCallback != null) {
            try {
                manager.unregisterNetworkCallback(networkCallback);
            } catch (RuntimeException ignored) {
            }
            networkCallback = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1 location, 2 phone state (PermissionClickListener).
        if ((requestCode == 1 || requestCode == 2) && !isUnavailable()) {
            // Any result for these codes triggers a full reload, and the permission checks inside
            // it decide what appears; the isUnavailable guard skips it once the view is gone.
            reload();
        }
    }

    /** Shows the mobile signal in dBm and its level (0-4). */
    public static void updateSignal(NetworkFragment fragment, SignalStrength signalStrength) {
        // A signal update that comes before onCreateView has set signalView is dropped.
        if (fragment.signalView == null) {
            return;
        }
        // Integer.MAX_VALUE is the platform's marker for an unavailable dBm value, and here it
        // also means that no cell has reported yet.
        int dbm = Integer.MAX_VALUE;
        // Per-cell strengths exist from API 29; older devices always show "- dBm".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            for (CellSignalStrength cell : signalStrength.getCellSignalStrengths()) {
                // Takes the first cell in list order that reports a dBm value.
                if (cell.getDbm() != Integer.MAX_VALUE) {
                    dbm = cell.getDbm();
                    break;
                }
            }
        }
        if (dbm == Integer.MAX_VALUE) {
            fragment.signalView.setText("- dBm");
        } else {
            // For example, -95 dBm at level 3 reads "-95 dBm, 3/4".
            fragment.signalView.setText(dbm + " dBm, " + signalStrength.getLevel() + "/4");
        }
    }

    /** The Wi-Fi card's rows. The network name needs the location permission. */
    @SuppressLint("MissingPermission")
    @SuppressWarnings("deprecation")
    public static ArrayList getInfoItems() {
        // Uses the application context, so it can be called from a background thread without a
        // fragment.
        Context context = DeviceInfoApp.appContext;
        ArrayList<KvItem> items = new ArrayList<>();
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Without a Wi-Fi service the card gets a single "not supported" status row.
        if (wifi == null) {
            items.add(KvItem.ofText(context.getString(R.string.status), context.getString(R.string.not_supported), false));
            return items;
        }
        boolean enabled = wifi.isWifiEnabled();
        items.add(KvItem.ofText(context.getString(R.string.status),
                context.getString(enabled ? R.string.enabled : R.string.disabled), false));
        // Connection details are read only while Wi-Fi is on.
        WifiInfo info = enabled ? wifi.getConnectionInfo() : null;
        // getNetworkId is -1 when Wi-Fi is not associated, so Wi-Fi that is on but not connected
        // shows only the status row.
        if (info != null && info.getNetworkId() != -1) {
            String ssid = info.getSSID();
            // Without location access the platform reports its unknown-SSID placeholder, which is
            // replaced by a message that the permission is needed.
            if (ssid == null || WifiManager.UNKNOWN_SSID.equals(ssid)) {
                ssid = context.getString(R.string.this_fuc_need_location_permission);
            }
            items.add(KvItem.ofText(context.getString(R.string.wifi_ssid), ssid, false));
            items.add(KvItem.ofText(context.getString(R.string.wifi_bssid), String.valueOf(info.getBSSID()), false));
            // getIpAddress packs the IPv4 address into an int in little-endian byte order, which
            // Formatter.formatIpAddress turns into dotted form.
            items.add(KvItem.ofText(context.getString(R.string.ip_address), Formatter.formatIpAddress(info.getIpAddress()), false));
            items.add(KvItem.ofText(context.getString(R.string.link_speed), info.getLinkSpeed() + " Mbps", false));
            items.add(KvItem.ofText(context.getString(R.string.frequency), info.getFrequency() + " MHz", false));
            items.add(KvItem.ofText(context.getString(R.string.signal_strength), info.getRssi() + " dBm", false));
        }
        return items;
    }

    /** The mobile-data card's rows. */
    @SuppressLint("MissingPermission")
    public static ArrayList getStatusItems() {
        Context context = DeviceInfoApp.appContext;
        ArrayList<KvItem> items = new ArrayList<>();
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Without a telephony service the card gets a single "not supported" status row, as on the
        // Wi-Fi side.
        if (tm == null) {
            items.add(KvItem.ofText(context.getString(R.string.status), context.getString(R.string.not_supported), false));
            return items;
        }
        items.add(KvItem.ofText(context.getString(R.string.operator), orUnknown(context, tm.getNetworkOperatorName()), false));
        items.add(KvItem.ofText(context.getString(R.string.sim_state), simState(context, tm.getSimState()), false));
        items.add(KvItem.ofText(context.getString(R.string.phone_type), phoneType(tm.getPhoneType()), false));
        // Reading the data network type needs READ_PHONE_STATE, so this row is left out without
        // it.
        if (granted(context, Manifest.permission.READ_PHONE_STATE)) {
            int type;
            try {
                // getDataNetworkType exists from API 24. The catch covers a permission revoked
                // between the check and the call and shows it as unknown.
                type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? tm.getDataNetworkType() : tm.getNetworkType();
            } catch (SecurityException e) {
                type = TelephonyManager.NETWORK_TYPE_UNKNOWN;
            }
            items.add(KvItem.ofText(context.getString(R.string.network_type), networkType(context, type), false));
        }
        items.add(KvItem.ofText(context.getString(R.string.roaming),
                context.getString(tm.isNetworkRoaming() ? R.string.yes : R.string.no), false));
        return items;
    }

    /** One list of rows per active SIM; without READ_PHONE_STATE a single list asking for it. */
    @SuppressLint("MissingPermission")
    public static List getSimInfoLists() {
        Context context = DeviceInfoApp.appContext;
        List<List<KvItem>> lists = new ArrayList<>();
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // With no telephony or no inserted SIM the list is empty, so refreshActive builds no SIM
        // cards.
        if (tm == null || tm.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
            return lists;
        }
        // Without the permission the result is one list with one row, keyed by
        // permission_required, which the card's requester turns into the permission request.
        if (!granted(context, Manifest.permission.READ_PHONE_STATE)) {
            List<KvItem> items = new ArrayList<>();
            items.add(KvItem.ofKeyValue(context.getString(R.string.sim_details),
                    context.getString(R.string.permission_required), R.string.permission_required));
            lists.add(items);
            return lists;
        }
        SubscriptionManager sm = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        List<SubscriptionInfo> subscriptions = null;
        // A null list (nothing active) and a SecurityException are treated alike: no SIM cards.
        try {
            subscriptions = sm == null ? null : sm.getActiveSubscriptionInfoList();
        } catch (SecurityException ignored) {
        }
        if (subscriptions == null) {
            return lists;
        }
        for (SubscriptionInfo sub : subscriptions) {
            List<KvItem> items = new ArrayList<>();
            // String.valueOf turns a null name into "null", which orUnknown maps to the unknown
            // label.
            items.add(KvItem.ofText(context.getString(R.string.operator), orUnknown(context, String.valueOf(sub.getCarrierName())), false));
            items.add(KvItem.ofText(context.getString(R.string.sim_name), orUnknown(context, String.valueOf(sub.getDisplayName())), false));
            // For example, "us" becomes "US"; Locale.ROOT keeps the upper-casing the same whatever
            // the device language.
            items.add(KvItem.ofText(context.getString(R.string.country), orUnknown(context, sub.getCountryIso()).toUpperCase(Locale.ROOT), false));
            // From API 29 the string getters keep a leading zero, for example an MNC of "05"
            // rather than 5.
            String mccMnc = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    ? sub.getMccString() + "/" + sub.getMncString() : sub.getMcc() + "/" + sub.getMnc();
            items.add(KvItem.ofText("MCC/MNC", mccMnc, false));
            // The slot index is zero-based, so the first slot shows as 1.
            items.add(KvItem.ofText(context.getString(R.string.sim_slot), String.valueOf(sub.getSimSlotIndex() + 1), false));
            items.add(KvItem.ofText(context.getString(R.string.roaming),
                    context.getString(sm.isNetworkRoaming(sub.getSubscriptionId()) ? R.string.yes : R.string.no), false));
            lists.add(items);
        }
        return lists;
    }

    private static String orUnknown(Context context, String value) {
        // Empty text, null and the literal "null" from String.valueOf all become the unknown
        // label.
        return TextUtils.isEmpty(value) || "null".equals(value) ? context.getString(R.string.unknown) : value;
    }

    /**
     * Only the ready and absent states are named; every other state shows as unknown.
     */
    private static String simState(Context context, int state) {
        switch (state) {
            case TelephonyManager.SIM_STATE_READY:
                return context.getString(R.string.sim_ready);
            case TelephonyManager.SIM_STATE_ABSENT:
                return context.getString(R.string.sim_absent);
            default:
                return context.getString(R.string.unknown);
        }
    }

    /**
     * Any type not listed, including no phone, shows "-".
     */
    private static String phoneType(int type) {
        switch (type) {
            case TelephonyManager.PHONE_TYPE_GSM:
                return "GSM";
            case TelephonyManager.PHONE_TYPE_CDMA:
                return "CDMA";
            case TelephonyManager.PHONE_TYPE_SIP:
                return "SIP";
            default:
                return "-";
        }
    }

    /**
     * Groups radio technologies by generation: HSPA+ (HSPAP) and TD-SCDMA count as 3G, EDGE and
     * GPRS as 2G, and anything not listed shows as unknown.
     */
    private static String networkType(Context context, int type) {
        switch (type) {
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G NR";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G LTE";
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return "2G";
            default:
                return context.getString(R.string.unknown);
        }
    }
}

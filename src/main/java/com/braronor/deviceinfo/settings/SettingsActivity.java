/*
 * Builds the settings screen row by row into one container: account, theme, temperature unit, an
 * overview-notification switch, then rows that open other screens or the rating dialog. onCreate
 * registers an account listener and a preference listener, and onDestroy removes both. onResume
 * rewrites the account row from the current user, so changes made in the account screen show on
 * return. Notification permission requests run through two launchers that have to exist before the
 * activity starts; only the primary one acts on its result.
 */
package com.braronor.deviceinfo.settings;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braronor.deviceinfo.monitor.MonitorActivity;
import com.braronor.deviceinfo.notification.NotificationService;
import com.braronor.deviceinfo.pro.account.AccountActivity;
import com.braronor.deviceinfo.pro.account.mode.User;
import com.braronor.deviceinfo.view.SettingsItemView;
import com.braronor.deviceinfo.widget.WidgetsActivity;
import com.braronor.deviceinfp.R;

import account.task.AccountEventListener;
import account.task.AccountManager;
import app.common.AppPreferences;
import app.monitor.SettingSwitchListener;
import app.monitor.SwitchClickListener;
import app.notification.OverviewSettingListener;
import app.settings.SettingsTarget;
import app.theme.DialogUtils;
import app.ui.dialog.RateDialog;
import base.BaseActivity;
import ui.theme.RecommendedThemes;
import ui.theme.ThemeAdapter;
import view.widget.ChoiceClickListener;

/**
 * The settings: account, theme, temperature unit, the overview notification, and the ways into
 * the floating monitors, the widgets, the help centre and rating the app.
 */
public class SettingsActivity extends BaseActivity {
    public static final int DEFAULT_SETTINGS_CODE = 0;
    /**
     * The permission name is given as a string instead of the Manifest constant.
     */
    public static final String POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS";

    /** Asks for the notification permission for the overview notification switch. */
    public ActivityResultLauncher<String> primaryRequest;
    /** Asks for the notification permission for other notification switches. */
    public ActivityResultLauncher<String> secondaryRequest;

    public final AccountEventListener accountListener = new AccountEventListener(this, 5);
    public final OverviewSettingListener overviewListener = new OverviewSettingListener();

    public SettingsItemView accountRow;
    public SettingsItemView themeRow;
    public SettingsItemView overviewRow;

    /**
     * Launches the permission request on the given launcher; the answer arrives in that launcher's
     * callback, not here.
     */
    public static void startRequest(SettingsActivity activity, ActivityResultLauncher<String> launcher) {
        launcher.launch(POST_NOTIFICATIONS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        initToolbar();
        setTitle(R.string.settings);
        // AndroidX requires launchers to be registered before the activity reaches STARTED, which
        // is why both are created at the top of onCreate.
        primaryRequest = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
            if (granted && overviewRow != null) {
                // The switch was reverted while asking; now it may go on. The pref may already be
                // on (no change to report), so the notification is started here too.
                overviewRow.switchView.setChecked(true);
                NotificationService.start(this);
            }
        });
        // A result on this launcher is ignored; whatever asked for it gets no follow-up from here.
        secondaryRequest = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
        });

        LinearLayout container = findViewById(R.id.settings_container);

        accountRow = addRow(container, R.string.account);
        accountRow.setOnClickListener(v -> startActivity(new Intent(this, AccountActivity.class)));
        // Removed again in onDestroy, so the manager keeps no listener tied to a destroyed screen.
        AccountManager.addListener(accountListener);

        themeRow = addRow(container, R.string.theme);
        int themeIndex = AppPreferences.getThemeIndex();
        // The range check keeps a stale or unset index from throwing; for example, -1, or an index
        // past the end of the theme list, leaves the row with no value.
        if (themeIndex >= 0 && themeIndex < RecommendedThemes.themes.size()) {
            themeRow.setValue(RecommendedThemes.themes.get(themeIndex).title);
        }
        themeRow.setOnClickListener(v -> showThemeDialog());

        SettingsItemView unitRow = addRow(container, R.string.temperature_unit);
        CharSequence[] units = getResources().getStringArray(R.array.temperature_units);
        int unit = AppPreferences.getInt("temperature_unit", 0);
        // Any stored value other than 1 shows the first unit; for example, 0 or 5 both show
        // units[0].
        unitRow.setValue(units[unit == 1 ? 1 : 0]);
        unitRow.setOnClickListener(new ChoiceClickListener(unitRow, "temperature_unit", 0, new int[]{0, 1}, units));

        overviewRow = addRow(container, R.string.overview_notification);
        overviewRow.checkListener = new SettingsTarget(1, this);
        // The switch starts on only when the preference is on and the notification permission is
        // granted; a true preference with the permission denied shows it off.
        SwitchCompat overviewSwitch = overviewRow.showSwitch(
                AppPreferences.getBoolean("show_overview_notification", true)
                        && app.permission.PermissionChecker.isGranted());
        overviewSwitch.setOnCheckedChangeListener(
                new SettingSwitchListener(overviewRow, overviewSwitch, "show_overview_notification", 1));
        overviewRow.setOnClickListener(new SwitchClickListener(overviewSwitch, 1));
        // The listener is kept in a field because SharedPreferences holds change listeners only
        // weakly; it is unregistered in onDestroy.
        AppPreferences.preferences.registerOnSharedPreferenceChangeListener(overviewListener);

        addRow(container, R.string.floating_monitor)
                .setOnClickListener(v -> startActivity(new Intent(this, MonitorActivity.class)));
        addRow(container, R.string.widgets)
                .setOnClickListener(v -> startActivity(new Intent(this, WidgetsActivity.class)));
        addRow(container, R.string.help_center)
                .setOnClickListener(v -> startActivity(new Intent(this, HelperCenterActivity.class)));
        addRow(container, R.string.rate)
                .setOnClickListener(v -> new RateDialog(this).showRateDialog());
    }

    /** The account row shows the session as it is now (it may have ended in the account screen). */
    @Override
    protected void onResume() {
        super.onResume();
        // With no current user, the row shows the not-signed-in text instead of stale account
        // details.
        User user = AccountManager.getCurrentUser();
        if (user != null) {
            bindUser(user);
        } else {
            accountRow.setValue(getString(R.string.not_signed_in));
        }
    }

    private SettingsItemView addRow(LinearLayout container, int titleRes) {
        SettingsItemView row = new SettingsItemView(this);
        row.setTitle(titleRes);
        container.addView(row);
        return row;
    }

    /** Shows the signed-in user in the account row. */
    public void bindUser(User user) {
        // bindUser can run before the row exists; in that case it does nothing.
        if (accountRow == null) {
            return;
        }
        // Falls back to the generic signed-in text when there is no account or no e-mail.
        String email = user.getAccount() != null ? user.getAccount().getEmail() : null;
        String text = email != null ? email : getString(R.string.signed_in);
        if (user.getVip() != null && user.getVip().getAvailable()) {
            text = text + " · PRO";
        }
        accountRow.setValue(text);
    }

    /** The recommended themes; OK stores the chosen one and redraws the screens with it. */
    private void showThemeDialog() {
        ThemeAdapter adapter = new ThemeAdapter();
        // Opens with the stored theme already selected.
        adapter.selectedIndex = AppPreferences.getThemeIndex();
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.theme)
                .setView(list)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    // A negative index means no theme was picked, so OK then changes nothing.
                    if (adapter.selectedIndex >= 0) {
                        AppPreferences.setThemeIndex(adapter.selectedIndex);
                        themeRow.setValue(RecommendedThemes.themes.get(adapter.selectedIndex).title);
                        // Recreating the activity redraws this screen with the new theme.
                        recreate();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        DialogUtils.styleDialog(dialog, AppPreferences.getAccentColor());
    }

    @Override
    protected void onDestroy() {
        // Both listeners are removed before super.onDestroy so neither outlives the activity.
        AccountManager.removeListener(accountListener);
        AppPreferences.preferences.unregisterOnSharedPreferenceChangeListener(overviewListener);
        super.onDestroy();
    }
}

/*
 * A main screen that builds one fragment per class in TABS, all added hidden under their class
 * name as tag, and mirrors each one as a tab on the strip. Picking a tab runs select(), which
 * shows that fragment and hides the others in one transaction. The tabs list and the strip share
 * index order, so strip position i is tabs.get(i). Back first asks the shown tab to close its
 * search and finishes only if it did not. Menu items open a hardware test in TestesActivity, start
 * the report export through a document picker, or start another activity.
 */
package com.braronor.deviceinfo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.motion.widget.a_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.lottie.LottieCompositionFactory;
import com.braronor.deviceinfo.monitor.MonitorActivity;
import com.braronor.deviceinfo.notification.NotificationService;
import com.braronor.deviceinfo.pro.ProActivity;
import com.braronor.deviceinfo.pro.account.AccountActivity;
import com.braronor.deviceinfo.settings.SettingsActivity;
import com.braronor.deviceinfo.tests.TestesActivity;
import com.braronor.deviceinfo.widget.WidgetsActivity;
import com.braronor.deviceinfp.R;
import com.google.android.material.tabs.TabLayout;
import com.velvonor.lib.appinfo.NewInstalledAppAnalyzeActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.apps.AppListFragment;
import app.apps.AppsFragment;
import app.apps.BaseTabFragment;
import app.apps.BatteryFragment;
import app.apps.FeedbackFragment;
import app.apps.MainTab;
import app.apps.MainTabFragment;
import app.apps.NetworkFragment;
import app.apps.PermissionFragment;
import app.apps.ScreenFragment;
import app.apps.StorageTabFragment;
import app.apps.SystemTabFragment;
import app.card.runnables.UiUpdateTask;
import app.common.AppPreferences;
import app.notification.PostNotificationsDialog;
import app.permission.PermissionChecker;
import app.screentest.ScreenTestMenuFragment;
import app.ui.dialog.LoadingDialogFragment;
import base.BaseActivity;
import base.BaseFragment;
import lordetor.ContainerFragment;
import lordetor.FlashTestFragment;
import lordetor.LoudspeakerTestFragment;
import lordetor.ProximityScreen;
import lordetor.VibrationTestFragment;
import lordetor.VolumeDownTestFragment;
import lordetor.VolumeUpTestFragment;
import lordetor.WifiTestFragment;
import task.BackgroundTaskRunner;

/**
 * The main screen: a tab strip over the tab fragments, of which the selected one is shown, and
 * an options menu with the report export, the hardware tests and the other screens.
 */
public class MainActivity extends BaseActivity {
    /**
     * The order here is the order of the tabs on the strip and in tabs; each class name also
     * serves as its fragment's tag, so list each class once.
     */
    private static final List<Class<? extends BaseTabFragment>> TABS = Arrays.asList(
            MainTabFragment.class, PermissionFragment.class, SystemTabFragment.class,
            BatteryFragment.class, NetworkFragment.class, ScreenFragment.class,
            StorageTabFragment.class, AppsFragment.class, MainTab.class, FeedbackFragment.class,
            AppListFragment.class);

    /**
     * Filled in TABS order during onCreate, so index i here is tab i on the strip; select(),
     * showFragment() and back handling all rely on that.
     */
    private final List<BaseTabFragment> tabs = new ArrayList<>();
    private TabLayout tabLayout;
    /**
     * Registered while the activity is constructed, as registerForActivityResult requires before
     * the activity starts; the picked Uri, or null on cancel, goes to exportReport(Uri).
     */
    private final ActivityResultLauncher<String> exportReport = registerForActivityResult(
            new ActivityResultContracts.CreateDocument("text/plain"), this::exportReport);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setTheme();
        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setBackgroundColor(AppPreferences.primaryColor());
        // After re-creation the fragment manager has already restored the tab fragments, so
        // looking them up by tag reuses them and avoids adding a second copy.
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (Class<? extends BaseTabFragment> tabClass : TABS) {
            BaseTabFragment tab = (BaseTabFragment) manager.findFragmentByTag(tabClass.getName());
            if (tab == null) {
                tab = (BaseTabFragment) manager.getFragmentFactory()
                        .instantiate(getClassLoader(), tabClass.getName());
                transaction.add(R.id.container, tab, tabClass.getName());
            }
            // Restored fragments are hidden too, so every tab starts hidden and only the selection
            // below shows one.
            transaction.hide(tab);
            tabs.add(tab);
            // Added with selected=false; the first selection is made after the listener is
            // attached, so select() runs for it.
            tabLayout.addTab(tabLayout.newTab().setText(tab.getTitle()), false);
        }
        // commitNow attaches the fragments at once, before select() queues its own show/hide
        // transaction for them.
        transaction.commitNow();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                select(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // With no tab selected yet, this fires onTabSelected and so select(0); a re-created screen
        // also opens on the first tab.
        tabLayout.selectTab(tabLayout.getTabAt(0));
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // A true result from closeSearch() means the tab handled back and the screen
                // stays; false closes it.
                if (!tabs.get(tabLayout.getSelectedTabPosition()).closeSearch()) {
                    finish();
                }
            }
        });
        // Asks only while the overview notification setting is on (default true) and the
        // permission is not granted.
        if (AppPreferences.getBoolean("show_overview_notification", true)
                && !PermissionChecker.isGranted() && savedInstanceState == null) {
            // A recreated screen gets its dialog back from the fragment manager.
            new PostNotificationsDialog().show(getSupportFragmentManager(), "post_notifications");
        }
        // The New Year egg: shown once (motion a_2 kind 12 clears the flag).
        if (AppPreferences.getBoolean("can_show_chinese_new_year_eggs_2022", true)) {
            LottieCompositionFactory.fromAsset(this, "lottie/chinese_new_year_eggs.json")
                    .addListener(composition -> new a_2(12, this, composition).run());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also on coming back from the system's permission dialog.
        if (AppPreferences.getBoolean("show_overview_notification", true) && PermissionChecker.isGranted()) {
            NotificationService.start(this);
        }
    }

    /**
     * One transaction shows the tab at position and hides every other; commit() applies it
     * asynchronously.
     */
    private void select(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.size(); i++) {
            Fragment tab = tabs.get(i);
            if (i == position) {
                transaction.show(tab);
            } else {
                transaction.hide(tab);
            }
        }
        transaction.commit();
        // When the shown tab is AppsFragment, its appLoader gets requestIfNeeded(); a null
        // appLoader is skipped.
        if (tabs.get(position) instanceof AppsFragment) {
            AppsFragment apps = (AppsFragment) tabs.get(position);
            if (apps.appLoader != null) {
                apps.appLoader.requestIfNeeded();
            }
        }
    }

    /** Brings the tab of the given class to the front. */
    public void showFragment(Class<?> tabClass) {
        // The first tab whose fragment is an instance of the class is selected (subclasses match
        // too); with no match nothing changes.
        for (int i = 0; i < tabs.size(); i++) {
            if (tabClass.isInstance(tabs.get(i))) {
                tabLayout.selectTab(tabLayout.getTabAt(i));
                return;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Test items are matched first through testOf; ids matched by neither go to super and its
        // result is returned.
        Class<? extends BaseFragment> test = testOf(id);
        if (test != null) {
            TestesActivity.startWithFragment(this, test);
        } else if (id == R.id.menu_export_report) {
            // The picker suggests the app name plus ".txt" as the file name.
            exportReport.launch(getString(R.string.app_name) + ".txt");
        } else if (id == R.id.menu_new_app_analyze) {
            startActivity(new Intent(this, NewInstalledAppAnalyzeActivity.class));
        } else if (id == R.id.menu_widgets) {
            startActivity(new Intent(this, WidgetsActivity.class));
        } else if (id == R.id.menu_floating_monitor) {
            startActivity(new Intent(this, MonitorActivity.class));
        } else if (id == R.id.menu_account) {
            startActivity(new Intent(this, AccountActivity.class));
        } else if (id == R.id.menu_pro) {
            ProActivity.start(this);
        } else if (id == R.id.menu_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Maps a test menu id to its fragment class; null means the id is not a test item.
     */
    private static Class<? extends BaseFragment> testOf(int id) {
        if (id == R.id.menu_test_loudspeaker) return LoudspeakerTestFragment.class;
        if (id == R.id.menu_test_vibration) return VibrationTestFragment.class;
        if (id == R.id.menu_test_volume_up) return VolumeUpTestFragment.class;
        if (id == R.id.menu_test_volume_down) return VolumeDownTestFragment.class;
        if (id == R.id.menu_test_wifi) return WifiTestFragment.class;
        if (id == R.id.menu_test_bluetooth) return ContainerFragment.class;
        if (id == R.id.menu_test_proximity) return ProximityScreen.class;
        if (id == R.id.menu_test_flashlight) return FlashTestFragment.class;
        if (id == R.id.menu_test_display) return ScreenTestMenuFragment.class;
        return null;
    }

    /** Writes the device report to the chosen document, behind a loading dialog. */
    private void exportReport(Uri uri) {
        // Null when the user left the picker without choosing a document.
        if (uri == null) {
            return;
        }
        LoadingDialogFragment loading = new LoadingDialogFragment();
        loading.show(getSupportFragmentManager(), "export");
        // The dialog, this activity, the uri and the app name go to UiUpdateTask kind 8, run off
        // the main thread.
        BackgroundTaskRunner.runInBackground(
                new UiUpdateTask(uri, getString(R.string.app_name), this, loading, 8));
    }
}

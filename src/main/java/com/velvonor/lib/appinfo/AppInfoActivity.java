package com.velvonor.lib.appinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.braronor.deviceinfp.R;
import com.google.android.material.tabs.TabLayout;

import ads.BaseAdListener;
import ads.NativeAdHolder;
import ads.tencent.AdTaskManager;
import app.ads.AdSlotConfig;
import app.appinfo.AppInfo;
import app.apps.UiDispatchTask;
import base.BaseActivity;

/**
 * Details of one installed package in tabs (basic info, certificate, activities, services,
 * providers, receivers, native libraries, features, defined and requested permissions). A
 * progress bar shows while UiDispatchTask kind 4 loads the package on a worker thread; kind 5
 * then fills appInfoData/appInfo, titles the screen and sets the pager adapter, or closes the
 * screen when the package is unknown. While ads are on, a banner shows at the bottom.
 */
public class AppInfoActivity extends BaseActivity {

    public static final String EXTRA_PACKAGE_NAME = "package_name";
    public static final String EXTRA_PAGE = "page";

    /** Loaded tab pages by slot (AppInfoLoader), null until loading ends. */
    public AdTaskManager appInfoData;
    public AppInfo appInfo;
    public ViewPager viewPager;
    public AppInfoPagerAdapter pagerAdapter;
    /** Page to show once the adapter is set, or -1. */
    public int pendingPage = -1;
    public String packageName;
    /** The banner in ad_container, if one came in. */
    public NativeAdHolder bannerAd;

    /** Opens the details of packageName; page is the tab to show first (-1: the first one). */
    public static void start(Context context, int page, String packageName) {
        Intent intent = new Intent(context, AppInfoActivity.class);
        intent.putExtra(EXTRA_PACKAGE_NAME, packageName);
        intent.putExtra(EXTRA_PAGE, page);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tab fragments get their data from the pages loaded below, so fragments the system
        // would restore (without data) are not wanted: the pages are loaded again instead.
        super.onCreate(null);
        setContentView(R.layout.appi_activity_app_info);
        initToolbar();

        packageName = getIntent().getStringExtra(EXTRA_PACKAGE_NAME);
        if (TextUtils.isEmpty(packageName)) {
            finish();
            return;
        }
        pendingPage = savedInstanceState != null
                ? savedInstanceState.getInt(EXTRA_PAGE, -1)
                : getIntent().getIntExtra(EXTRA_PAGE, -1);

        viewPager = findViewById(R.id.view_pager);
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);
        pagerAdapter = new AppInfoPagerAdapter(this);

        new Thread(new UiDispatchTask(4, this, packageName), "AppInfoLoader").start();
        // A banner at the bottom, unless ads are off or bought away; a failed load leaves it empty.
        if (v4.AppConfig.instance.adSettings.isEnabled()) {
            androidx.activity.result.b.b(this, AdSlotConfig.bannerSlot, new BaseAdListener(1) {
                @Override
                public void onAdLoaded(NativeAdHolder ad) {
                    if (isDestroyed()) {
                        ad.destroy();
                        return;
                    }
                    bannerAd = ad;
                    ((ViewGroup) findViewById(R.id.ad_container)).addView(ad.getView());
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (viewPager != null && viewPager.getAdapter() != null) {
            outState.putInt(EXTRA_PAGE, viewPager.getCurrentItem());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.appi_menu_manifest, Menu.NONE, R.string.appi_manifest);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.appi_menu_manifest) {
            ManifestActivity.start(this, packageName);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

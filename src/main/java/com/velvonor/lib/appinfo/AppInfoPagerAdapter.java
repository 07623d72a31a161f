package com.velvonor.lib.appinfo;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import app.appinfo.TabPage;

/**
 * One tab per loaded slot of activity.appInfoData, in slot order; empty sections have no slot
 * and so no tab. Shows nothing until the data is loaded.
 */
public final class AppInfoPagerAdapter extends FragmentPagerAdapter {

    public final AppInfoActivity activity;

    public AppInfoPagerAdapter(AppInfoActivity activity) {
        super(activity.getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activity = activity;
    }

    /** The loaded pages; none while loading. */
    private SparseArray pages() {
        if (activity.appInfoData == null) {
            return null;
        }
        return (SparseArray) activity.appInfoData.target;
    }

    public TabPage getPage(int position) {
        return (TabPage) ((SparseArray) activity.appInfoData.target).valueAt(position);
    }

    @Override
    public int getCount() {
        SparseArray pages = pages();
        return pages == null ? 0 : pages.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return getPage(position).createFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getPage(position).getName();
    }
}

package com.braronor.deviceinfo;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.braronor.deviceinfp.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.apps.BaseTabFragment;
import app.apps.SystemTabFragment;

/**
 * The main screen: a tab strip over the tab fragments, of which the selected one is shown.
 */
public class MainActivity extends AppCompatActivity {
    private static final List<Class<? extends BaseTabFragment>> TABS = Arrays.asList(
            SystemTabFragment.class);

    private final List<BaseTabFragment> tabs = new ArrayList<>();
    private TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabLayout = findViewById(R.id.tab_layout);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (Class<? extends BaseTabFragment> tabClass : TABS) {
            BaseTabFragment tab = (BaseTabFragment) manager.findFragmentByTag(tabClass.getName());
            if (tab == null) {
                tab = (BaseTabFragment) manager.getFragmentFactory()
                        .instantiate(getClassLoader(), tabClass.getName());
                transaction.add(R.id.container, tab, tabClass.getName());
            }
            transaction.hide(tab);
            tabs.add(tab);
            tabLayout.addTab(tabLayout.newTab().setText(tab.getTitle()), false);
        }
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
        tabLayout.selectTab(tabLayout.getTabAt(0));
    }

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
    }

    /** Brings the tab of the given class to the front. */
    public void showFragment(Class<?> tabClass) {
        for (int i = 0; i < tabs.size(); i++) {
            if (tabClass.isInstance(tabs.get(i))) {
                tabLayout.selectTab(tabLayout.getTabAt(i));
                return;
            }
        }
    }
}

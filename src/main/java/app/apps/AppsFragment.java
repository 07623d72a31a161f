/*
 * Shows installed apps as a searchable grid in one tab. Apps are held in three source lists chosen
 * by filterMode, plus a filteredApps list of SearchMatch results. getCurrentList picks among these
 * lists, and the adapter, the count label and getAppAt all read through it. onCreate registers
 * packageListener with AppInfoRepository and onDestroy removes it, both on the main thread only.
 * The search view in the options menu drives filterApps, and the view hierarchy is built once and
 * reused on later onCreateView calls.
 */
package app.apps;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import app.animation.ClickActionListener;
import appinfo.AppInfo;
import appinfo.AppInfoRepository;

import com.braronor.deviceinfo.DeviceInfoApp;
import com.braronor.deviceinfp.R;

import app.common.AppPreferences;
import util.BuildFlags;

import app.display.ScreenSize;

import task.BackgroundTaskRunner;

import v4.AppConfig;

import loader.SaveTask;

import me.zhanghai.android.fastscroll.FastScrollerBuilder;

import search.SearchMatch;
import search.SearchMatchComparator;

import app.theme.DialogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public class AppsFragment extends BaseTabFragment {

    public static final int defaultTab = 0;
    public AppListAdapter listAdapter;
    public TextView countView;
    public View rootView;
    public SearchView searchView;
    public Context context;
    public AppInfo selectedApp;
    /**
     * When not filtering, 0 selects systemApps, 1 selects thirdPartyApps and any other value
     * selects userApps.
     */
    public int filterMode = 0;
    /**
     * When true, getCurrentList returns filteredApps whatever filterMode is.
     */
    public boolean filtering = false;
    public final ArrayList systemApps = new ArrayList<AppInfo>();
    public final ArrayList userApps = new ArrayList<AppInfo>();
    public final HashMap packageCache = new HashMap();
    public final ArrayList thirdPartyApps = new ArrayList<AppInfo>();
    /**
     * Holds SearchMatch entries, cleared and rebuilt in sorted order by each filterApps call.
     */
    public final ArrayList filteredApps = new ArrayList<SearchMatch>();
    public SaveTask appLoader;
    /** App icons by package name, kept as the list loads them. */
    public final java.util.HashMap iconCache = new java.util.HashMap();
    /**
     * Registered with the repository from onCreate until onDestroy.
     */
    public final AppsObserver packageListener = new AppsObserver(this);

    /**
     * Positions outside the current list give null. Filtered entries are SearchMatch wrappers and
     * are unwrapped to their app; other entries are AppInfo.
     */
    public static AppInfo getAppAt(AppsFragment fragment, int position) {
        ArrayList list = fragment.getCurrentList();
        if (position >= 0 && position < list.size()) {
            Object item = list.get(position);
            AppInfo info = !(item instanceof AppInfo) ? ((SearchMatch) item).app : (AppInfo) item;
            return info;
        } else {
            return null;
        }
    }

    /**
     * Shows the size of the current list, and does nothing before onCreateView has set countView.
     */
    public final void updateCount() {
        if (countView != null) {
            int command_update_count = getCurrentList().size();
            countView.setText(String.valueOf(command_update_count));
        }
    }

    public final ArrayList getCurrentList() {
        if (filtering) {
            return (ArrayList) filteredApps;
        } else {
            int command_get_list = filterMode;
            if (command_get_list == 0) {
                return systemApps;
            } else if (command_get_list == 1) {
                return thirdPartyApps;
            } else {
                return userApps;
            }
        }
    }

    /**
     * Rebuilds filteredApps from the list chosen by filterMode. An empty or null query turns
     * filtering off, so the unfiltered list shows again.
     */
    public final void filterApps(String query) {
        filteredApps.clear();
        if (TextUtils.isEmpty(query)) {
            filtering = false;
        } else {
            filtering = true;
            ArrayList source;
            if (filterMode == 1) {
                source = thirdPartyApps;
            } else if (filterMode == 0) {
                source = systemApps;
            } else if (filterMode == 2) {
                source = userApps;
            } else {
                // For a filterMode outside 0 to 2, filteredApps stays empty while filtering is on,
                // and the adapter is not notified.
                updateCount();
                return;
            }

            query = query.toLowerCase();
            for (AppInfo info : (List<AppInfo>) source) {
                int filtered_list_ignore = 1;
                // The lower-cased label is searched first, giving matchType 1; only on a miss is
                // the package name searched, giving matchType 2, and apps matching neither are
                // left out. E.g. the query "Cam" on the label "Camera" gives start 0, length 3,
                // type 1.
                int i = info.label.toLowerCase().indexOf(query);
                SearchMatch match;
                if (i >= 0) {
                    match = new SearchMatch(i, query.length(), filtered_list_ignore, info);
                } else {
                    int j = info.packageName.toLowerCase().indexOf(query);
                    if (j < 0) {
                        continue;
                    }
                    filtered_list_ignore = 2;
                    match = new SearchMatch(j, query.length(), filtered_list_ignore, info);
                }
                filteredApps.add(match);
            }
            Collections.sort(filteredApps, SearchMatchComparator.INSTANCE);
        }

        // Both branches end by refreshing the whole adapter and the count, since getCurrentList
        // may now return a different list.
        listAdapter.notifyDataSetChanged();
        updateCount();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loader is built with the context and this fragment before any view exists.
        appLoader = new SaveTask(requireContext(), this);
        boolean added = true;
        setHasOptionsMenu(true);
        AppInfoRepository impl = AppInfoRepository.getInstance();
        AppsObserver ob = packageListener;
        // Listener registration must run on the main thread; any other thread gets an
        // IllegalStateException.
        if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            throw new IllegalStateException("must call from main thread.");
        }
        // Registration happens under the listeners lock. An observer that is already present is
        // not added again and gets no initial data.
        synchronized (impl.listeners) {
            if (!impl.listeners.contains(ob)) {
                impl.listeners.add(ob);
            } else {
                added = false;
            }
        }
        if (added) {
            boolean loaded;
            // The loaded flag is read under the repository's own monitor, and the apps are copied
            // under the apps lock. The posted task therefore works on a snapshot that later
            // repository changes do not touch.
            synchronized (impl) {
                loaded = impl.loaded;
            }
            if (loaded) {
                // Already loaded apps are handed to the new observer right away
                synchronized (impl.apps) {
                    ArrayList apps = new ArrayList<AppInfo>(impl.apps);
                    ArrayList data = new ArrayList(apps);
                    AppsFragment command_sync = ob.fragment;
                    // The snapshot and the observer's fragment go to BackgroundTaskRunner inside
                    // an a_2 built with 27.
                    BackgroundTaskRunner.post(new androidx.constraintlayout.motion.widget.a_2(27, command_sync, data));
                }
            }
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        int menu_search_item_id = 2;
        int order = 1;
        // Adds the search item with id 2 and order 1. The SearchView is created once and reused
        // when the menu is rebuilt, so its query and close listeners are set only once.
        MenuItem searchItem = menu.add(0, menu_search_item_id, order, R.string.search);
        searchItem.setIcon(R.drawable.ic_search);
        if (searchView == null) {
            searchView = new SearchView(new ContextThemeWrapper(context, R.style.AppTheme_WhiteSearchView));
            searchView.setIconifiedByDefault(true);
            searchView.setIconified(true);
            searchView.setQueryHint(getString(R.string.search_name_or_pkg));
            searchView.setOnQueryTextListener(new SearchQueryListener(this));
            searchView.setOnCloseListener(new androidx.constraintlayout.core.state.a_2(11, this));
        }
        searchItem.setActionView(searchView);
        int menu_action_view_item_id = 2;
        // The value 2 is MenuItem.SHOW_AS_ACTION_ALWAYS.
        searchItem.setShowAsActionFlags(menu_action_view_item_id);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired only on the first call; later calls return the same
        // rootView with the adapter, decorations and listeners from that first setup.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.tab_apps, container, false);
            RecyclerView command_return = rootView.findViewById(R.id.recycler_view);
            DialogUtils.tintRecyclerView(command_return, AppPreferences.getThemeColor());
            countView = rootView.findViewById(R.id.tv_apps_count);
            listAdapter = new AppListAdapter(this);
            command_return.setAdapter(listAdapter);
            ProgressBar command_if = rootView.findViewById(R.id.progress);
            DialogUtils.tintProgressBar(command_if, AppPreferences.getThemeColor());
            // The progress bar is hidden at once when userApps already has entries.
            if (!userApps.isEmpty()) {
                command_if.setVisibility(View.GONE);
            }
            int command_get_column = requireContext().getResources().getInteger(R.integer.recyclerview_grid_span_count_1_2);
            int margin = requireContext().getResources().getDimensionPixelOffset(R.dimen.content_padding);
            // Spacing uses the content_padding dimension and the span count from resources.
            command_return.addItemDecoration(new GridSpacingDecoration(margin, command_get_column));
            com.bumptech.glide.c_2.f(requireContext(), command_return);
            new FastScrollerBuilder(command_return).useMd2Style().build();
            Spinner spinner = rootView.findViewById(R.id.spinner);
            spinner.setOnItemSelectedListener(new SpinnerListener(0, this));
            Button command_application_launch = rootView.findViewById(R.id.btn_analyze);
            if (BuildFlags.isTv()) {
                AppConfig.applyFocusStyle(command_application_launch);
            }
            command_application_launch.setBackground(com.bumptech.glide.c_2.V(command_application_launch.getBackground(), AppPreferences.getThemeColor()));
            command_application_launch.setOnClickListener(new ClickActionListener(15, this));
        }

        boolean largeScreen = ScreenSize.isLargeScreen;
        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        AppInfoRepository ml = AppInfoRepository.getInstance();
        AppsObserver ob = packageListener;
        // Unregistering follows the same main-thread rule and lock as the registration in
        // onCreate.
        if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            throw new IllegalStateException("must call from main thread.");
        }
        synchronized (ml.listeners) {
            ml.listeners.remove(ob);
        }
    }

    @Override
    public final void onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu();
        // Clears the query without submitting it and collapses the view, so a rebuilt menu starts
        // with search closed.
        if (searchView != null) {
            searchView.setQuery("", false);
            searchView.setIconified(true);
        }
    }

    @Override
    public final boolean closeSearch() {
        boolean closed;
        // Returns true only when an expanded search view was cleared and collapsed; it returns
        // false when there is no view or it was already collapsed.
        if (searchView != null && !searchView.isIconified()) {
            closed = true;
            searchView.setQuery("", false);
            searchView.setIconified(true);
            return closed;
        }
        closed = false;
        return closed;
    }

    @Override
    public final String getTitle() {
        // Reads the title through the application instance, not the fragment's own context.
        return DeviceInfoApp.instance.getString(R.string.apps);
    }

}

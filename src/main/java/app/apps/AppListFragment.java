/*
 * Builds the running-apps grid once. onCreateView inflates the layout, sets up a GridLayoutManager
 * whose span sizes come from AdapterSpanSizeLookup, attaches RowAdapter over items, and requests
 * an ad when ad settings are enabled. The refresh task is posted on a main-thread handler in
 * onResume and removed in onPause, so refreshing runs only while the fragment is resumed.
 * RowAdapter reads items, nativeAd and adRemoved from this fragment at bind time, so whatever
 * changes items must notify the adapter.
 */
package app.apps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braronor.deviceinfo.DeviceInfoApp;
import com.braronor.deviceinfp.R;

import java.util.ArrayList;

import ads.NativeAdHolder;

/**
 * The running apps: the app processes this app can see, refreshed every 2 s (o_2 kind 16 reads
 * utils.DeviceInfoUtils.getAppItems() and UiDispatchTask kind 2 shows them). A full-width row
 * (FullWidthItem) can hold a native ad.
 */
public class AppListFragment extends BaseTabFragment {
    public static final int INIT_STATE = 0;

    /**
     * items is final and shared with RowAdapter, which reads it on every call, so each entry must
     * be a ListItem.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Bound to the main looper, so the refresh task is run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final com.bumptech.glide.o_2 refreshTask = new com.bumptech.glide.o_2(16, this);
    public RecyclerView.Adapter adapter;
    public RecyclerView recyclerView;
    /** The same list view under the name the refresh task reads. */
    public RecyclerView listView;
    public View progressView;
    public View emptyView;
    public FrameLayout adContainer;
    public NativeAdHolder nativeAd;
    public boolean adRemoved;
    public View rootView;

    @Override
    public final String getTitle() {
        return DeviceInfoApp.instance.getString(R.string.running_apps);
    }

    /** The list's data; it is held by the fragment itself. */
    public final AppListFragment getListData() {
        return this;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_app_list, container, false);
            recyclerView = rootView.findViewById(R.id.recycler_view);
            listView = recyclerView;
            progressView = rootView.findViewById(R.id.progress);
            emptyView = rootView.findViewById(R.id.empty_view);
            // The span count is read from resources and may therefore differ between
            // configurations.
            int span = inflater.getContext().getResources().getInteger(R.integer.recyclerview_grid_span_count_1_2);
            GridLayoutManager layoutManager = new GridLayoutManager(inflater.getContext(), span);
            layoutManager.setSpanSizeLookup(new AdapterSpanSizeLookup(this, layoutManager));
            recyclerView.setLayoutManager(layoutManager);
            adapter = new RowAdapter(this);
            recyclerView.setAdapter(adapter);
            // A native ad in the first row, unless ads are off or bought away.
            if (v4.AppConfig.instance.adSettings.isEnabled()) {
                v4.AppConfig.instance.adPosition = 0;
                androidx.activity.result.b.b(requireContext(), app.ads.AdSlotConfig.homeSlot, new app.clean.ui.ResultCallback(1, this));
            }
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing before posting means a resume that finds the task still queued does not leave
        // two copies pending.
        handler.removeCallbacks(refreshTask);
        handler.post(refreshTask);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dropping the pending task here stops refreshes while the fragment is not resumed.
        handler.removeCallbacks(refreshTask);
    }

    /** App rows show title and summary; a full-width row shows the ad container. */
    static final class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final AppListFragment fragment;

        RowAdapter(AppListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public int getItemViewType(int position) {
            // The row's type picks the holder kind: 1 is the ad row, and any other value is an app
            // row.
            return ((ListItem) fragment.items.get(position)).type;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The ad slot is a plain FrameLayout made in code, match_parent wide and wrap_content
            // tall (-1, -2). adContainer keeps the most recently created slot.
            if (viewType == 1) {
                FrameLayout slot = new FrameLayout(parent.getContext());
                slot.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                fragment.adContainer = slot;
                // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
                return new RecyclerView.ViewHolder(slot) {
                };
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_list_row, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ListItem item = (ListItem) fragment.items.get(position);
            if (item.type == 1) {
                FrameLayout slot = (FrameLayout) holder.itemView;
                // The slot is emptied on every bind so a recycled slot never keeps a stale view.
                // It stays empty when there is no ad or adRemoved is set.
                slot.removeAllViews();
                if (fragment.nativeAd != null && !fragment.adRemoved) {
                    View ad = fragment.nativeAd.getView();
                    // A View can have only one parent, and addView throws if it already has one.
                    // So the ad is detached from its previous slot first, e.g. when the row is
                    // rebound into a new holder.
                    if (ad.getParent() instanceof ViewGroup) {
                        ((ViewGroup) ad.getParent()).removeView(ad);
                    }
                    slot.addView(ad);
                }
                // Ad rows stop here because their FrameLayout has no title or summary views to
                // fill.
                return;
            }
            ((TextView) holder.itemView.findViewById(R.id.title)).setText(item.title);
            ((TextView) holder.itemView.findViewById(R.id.summary)).setText(item.summary);
        }

        @Override
        public int getItemCount() {
            // The count comes straight from items, so it changes as soon as the list does, before
            // any notify call.
            return fragment.items.size();
        }
    }
}

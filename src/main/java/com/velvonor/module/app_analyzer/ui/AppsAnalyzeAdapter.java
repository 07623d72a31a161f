/*
 * Binds the analysis result held by AppsAnalyzeActivity to list rows, reading activity.result on
 * every call rather than keeping a copy. Each row's kind comes from its AppListItem's type: the
 * header row is an empty frame into which the activity's single summary view is moved at bind
 * time, section rows show only a title, and every other type is a group row with a count, a
 * percentage bar and a tap that opens the group's app list.
 */
package com.velvonor.module.app_analyzer.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braronor.deviceinfp.R;

import a6.AppListItem;
import app.animation.ClickActionListener;
import applist.AppListDialogData;
import r.AppListResult;

/**
 * Rows of the apps analysis: the summary header (the activity's extraHeader), section titles and
 * groups (title, number and share of the analysed apps; a tap lists the group's apps).
 */
public final class AppsAnalyzeAdapter extends RecyclerView.Adapter<AppsAnalyzeAdapter.Holder> {
    /** ClickActionListener's kind for the app-list dialog (its default branch). */
    private static final int APP_LIST_DIALOG = 28;

    /**
     * Source of both the result and the shared summary header view.
     */
    private final AppsAnalyzeActivity activity;

    public AppsAnalyzeAdapter(AppsAnalyzeActivity activity) {
        this.activity = activity;
    }

    /**
     * Assumes result is non-null; only positions below getItemCount reach it.
     */
    private AppListItem item(int position) {
        return activity.result.items.get(position);
    }

    @Override
    public int getItemCount() {
        AppListResult result = activity.result;
        // Before the first analysis finishes the list has no rows.
        return result == null ? 0 : result.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type doubles as the view type, so onCreateViewHolder builds the matching row.
        return item(position).type;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        // An empty frame: the one summary view is attached at bind time, since a view can be in
        // only one place.
        if (viewType == AppListItem.TYPE_HEADER) {
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            view = frame;
        } else if (viewType == AppListItem.TYPE_SECTION) {
            view = inflater.inflate(R.layout.appa_item_analyze_section, parent, false);
        } else {
            view = inflater.inflate(R.layout.appa_item_analyze_group, parent, false);
        }
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AppListItem item = item(position);
        if (item.type == AppListItem.TYPE_HEADER) {
            View header = activity.extraHeader;
            // A view has at most one parent, so the header is detached from any earlier holder
            // before being added here.
            if (header.getParent() != holder.itemView) {
                if (header.getParent() != null) {
                    ((ViewGroup) header.getParent()).removeView(header);
                }
                ((FrameLayout) holder.itemView).addView(header);
            }
            AppListResult result = activity.result;
            TextView summary = header.findViewById(R.id.summary);
            // An empty analysis shows a no-apps text instead of a count.
            if (result.appCount == 0) {
                summary.setText(R.string.appa_no_apps);
            } else {
                summary.setText(activity.getString(result.type == AppsAnalyzeActivity.TYPE_ALL
                        ? R.string.appa_summary_all : R.string.appa_summary_user, result.appCount));
            }
            return;
        }
        if (item.type == AppListItem.TYPE_SECTION) {
            ((TextView) holder.itemView.findViewById(R.id.title)).setText(item.title);
            return;
        }
        int count = item.packages.size();
        // Rounded share of the analysed apps, e.g. 3 of 40 gives round(7.5) = 8; a zero total
        // gives 0.
        int percent = item.total == 0 ? 0 : Math.round(count * 100f / item.total);
        ((TextView) holder.itemView.findViewById(R.id.title)).setText(item.title);
        ((TextView) holder.itemView.findViewById(R.id.count)).setText(
                activity.getString(R.string.appa_app_count, count, percent));
        ProgressBar bar = holder.itemView.findViewById(R.id.progress);
        // Max 100 so the bar reads the percentage directly.
        bar.setMax(100);
        bar.setProgress(percent);
        // A new listener per bind carries this group's title and packages into the app-list
        // dialog.
        holder.itemView.setOnClickListener(new ClickActionListener(APP_LIST_DIALOG,
                new AppListDialogData(item.title, item.packages)));
    }

    /**
     * Holds no view references; rows look up their views at bind time.
     */
    static final class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}

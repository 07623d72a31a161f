/*
 * Lists the files in a scan session's recent result and deletes chosen ones after the user
 * confirms. onInit sets up the list, the delete button and the TV focus order. onDataLoaded clears
 * the selection, rebinds the adapter and shows either the list or an empty notice. A delete click
 * builds a DeleteTask over the session's item list, the selected set and the adapter, and gives it
 * to a DeleteConfirmDialog instead of running it.
 */
package com.velvonor.lib.fileanalyzer.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.c_2;
import com.braronor.deviceinfp.R;
import com.velvonor.lib.ui.CardRecyclerView;

import java.util.HashSet;
import java.util.Objects;

import app.theme.DialogUtils;

import delete.DeleteConfirmDialog;
import delete.DeleteTask;

import config.AppConfig;

import thumbnail.ThumbnailLoader;

import coroutine.ActivityUtils;

import ui.BaseFloatingView;
import ui.RecycleListener;
import ui.RecentFileDecoration;
import ui.RecentFileViewHolder;
import ui.RecentFileAdapter;

public class RecentFileFloatingView extends BaseFloatingView {

    public static final int DEFAULT_TYPE = 0;
    @Keep
    public RecentFileFloatingView(Context context) {
        super(context);
    }

    public TextView deleteText;
    public View clearButton;

    public RecycleListener recyclerListener;

    /**
     * The chosen entries; cleared on each load and handed to DeleteTask when the user deletes.
     */
    public final HashSet selectedItems = new HashSet();

    @Override
    public int getLayoutId() {
        return R.layout.fa_floating_list_view;
    }

    public CardRecyclerView recyclerView;
    public RecentFileAdapter adapter;

    @Override
    public final int getType() {
        // Fixed type code; the large-file view uses 3 and the redundant-file view 1.
        return 6;
    }

    @Override
    public final boolean isDataMissing() {
        return session == null || session.recent == null;
    }

    @Override
    public final void onInit() {
        this.adapter = new RecentFileAdapter(this);

        this.recyclerView = findViewById(R.id.recyclerview);
        this.recyclerView.setClipToPadding(false);
        // RecyclerView accepts the adapter and layout manager in either order and lays nothing out
        // until both are set.
        this.recyclerView.setAdapter(adapter);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        DialogUtils.applyTheme(recyclerView, AppConfig.theme());
        AppConfig.instance.host.attachView(recyclerView);
        recyclerView.addItemDecoration(new RecentFileDecoration(this));

        // Kept in a field so onDetach removes exactly this instance.
        recyclerListener = new RecycleListener(1);
        this.recyclerView.addRecyclerListener(recyclerListener);

        clearButton = findViewById(R.id.clear_btn);
        clearButton.setOnClickListener(this);
        deleteText = findViewById(R.id.txt_delete);
        findViewById(R.id.sort_btn).setVisibility(View.GONE);

        updateDeleteButton();

        //适配 TV
        setNextFocusDownId(R.id.analyze_item);
        setNextFocusUpId(R.id.buttons_container);
        if (ActivityUtils.isTv()) {
            CardView analyzeItem = findViewById(R.id.analyze_item);
            analyzeItem.setFocusable(true);
            analyzeItem.setForeground(com.bumptech.glide.d_2.A(getContext()));
        }
    }

    @Override
    public final void onDataLoaded() {
        selectedItems.clear();
        // Rebinds the rows to the newly loaded items before the list area is shown.
        adapter.notifyDataSetChanged();
        findViewById(R.id.list_data_area).setVisibility(View.VISIBLE);
        findViewById(R.id.progress).setVisibility(View.GONE);
        // session is read without a check, so this runs only once a session is set; the list stays
        // visible if recent is null.
        if (session.recent != null && session.recent.items.isEmpty()) {
            findViewById(R.id.empty_file).setVisibility(View.VISIBLE);
            findViewById(R.id.recyclerview).setVisibility(View.GONE);
        }
        updateDeleteButton();
    }

    @Override
    public final void onDetach() {
        // Each attached row's holder is cast to RecentFileViewHolder, and its thumbnail view is
        // passed to ThumbnailLoader.requireTarget once the listener is removed.
        this.recyclerView.removeRecyclerListener(recyclerListener);
        int childCount = this.recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = this.recyclerView.getChildAt(i);
            ThumbnailLoader.requireTarget(((RecentFileViewHolder) this.recyclerView.getChildViewHolder(childAt)).thumbnailView);
        }
    }

    public final void updateDeleteButton() {
        final boolean enabled = selectedItems != null && !selectedItems.isEmpty();
        // Work happens only on a change of state, and the icon tint follows the text colour for
        // the new state.
        if (clearButton.isEnabled() == enabled) return;
        deleteText.setEnabled(enabled);
        clearButton.setEnabled(enabled);
        Drawable drawable = c_2.V(Objects.requireNonNull(ContextCompat.getDrawable(getContext(), R.drawable.fa_ic_delete)), deleteText.getCurrentTextColor());
        deleteText.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    @Override
    public final void onClick(View view) {
        // Through isDataMissing, a click with no session or no recent result does nothing, so
        // session.recent is non-null below.
        if (view.getId() == R.id.clear_btn && !isDataMissing()) {
            final DeleteTask task = new DeleteTask(session.recent.items, selectedItems, adapter, new androidx.constraintlayout.core.state.a_2(20, this));
            final DeleteConfirmDialog dialog = new DeleteConfirmDialog(getContext());
            // The task is stored as the dialog's action before show(), so it is in place once the
            // dialog is visible.
            dialog.action = task;
            dialog.show();
        }
    }

}

/*
 * Shows the session's scan result entries in a two-column grid and lets the user delete the chosen
 * ones. onInit builds the grid, adapter, spacing and delete button and hides the sort button.
 * onDataLoaded clears the selection, refreshes the adapter and shows an empty placeholder when the
 * result list is empty. The selected set, the list from getList and the adapter go together into a
 * DeleteTask, which runs only through the confirmation dialog. updateButtons enables delete while
 * the selection is non-empty.
 */
package com.velvonor.lib.fileanalyzer.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analysis.ScanResultList;
import com.bumptech.glide.c_2;
import com.braronor.deviceinfp.R;
import config.AppConfig;
import delete.DeleteConfirmDialog;
import delete.DeleteTask;
import ui.BaseFloatingView;
import app.duplicate.ui.MediaPreviewAdapter;
import app.duplicate.ui.ScreenShotSpacingDecoration;
import app.theme.DialogUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import files.FileEntry;

public class ScreenShotFloatingView extends BaseFloatingView {

    public MediaPreviewAdapter adapter;

    /**
     * Chosen items, cleared on every data load and handed to DeleteTask with the list.
     */
    public final HashSet selected = new HashSet<>();

    public View clearButton;
    public TextView deleteText;

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @Keep
    public ScreenShotFloatingView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fa_floating_list_view;
    }

    @Override
    public final void onDataLoaded() {
        // 准备好数据
        selected.clear();
        adapter.notifyDataSetChanged();
        findViewById(R.id.list_data_area).setVisibility(View.VISIBLE);
        findViewById(R.id.progress).setVisibility(View.GONE);
        ScanResultList info = session.result;
        // A null result skips this branch; only a non-null, empty entry list swaps the grid for
        // the empty placeholder.
        if (info != null && info.entries.isEmpty()) {
            // 显示空空如也
            findViewById(R.id.empty_file).setVisibility(View.VISIBLE);
            findViewById(R.id.recyclerview).setVisibility(View.GONE);
        }
        updateButtons();
    }

    @Override
    public final boolean isDataMissing() {
        return session == null || session.result == null;
    }

    @Override
    public final void onInit() {
        adapter = new MediaPreviewAdapter(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        // Zero padding leaves all spacing to the item decoration added below.
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.setAdapter(adapter);

        // Two columns per row.
        GridLayoutManager glm = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(glm);

        DialogUtils.applyTheme(recyclerView, AppConfig.theme());
        AppConfig.instance.host.attachView(recyclerView);

        recyclerView.addItemDecoration(new ScreenShotSpacingDecoration(this));

        // 改颜色
        ProgressBar pb = findViewById(R.id.progress);
        DialogUtils.tintProgressBar(pb, AppConfig.theme().getPrimaryColor(getContext()));

        clearButton = findViewById(R.id.clear_btn);
        clearButton.setOnClickListener(this);
        deleteText = findViewById(R.id.txt_delete);

        // No sorting is offered here, so the sort button is hidden.
        findViewById(R.id.sort_btn).setVisibility(View.GONE);
        updateButtons();
    }

    @Override
    public final int getType() {
        return 7;
    }

    /**
     * Returns a new empty list while data is missing, so callers never get null; otherwise it
     * returns the session's own entry list.
     */
    public List<FileEntry> getList() {
        if (isDataMissing()) {
            return new ArrayList<>();
        }
        return session.result.entries;
    }

    public final void updateButtons() {
        boolean can = selected != null && !selected.isEmpty();
        if (clearButton.isEnabled() != can) {
            deleteText.setEnabled(can);
            clearButton.setEnabled(can);
            Drawable d = ContextCompat.getDrawable(getContext(), R.drawable.fa_ic_delete);
            Objects.requireNonNull(d);
            d = c_2.V(d, deleteText.getCurrentTextColor());
            deleteText.setCompoundDrawablesWithIntrinsicBounds(null, d, null, null);
        }
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.clear_btn) {
            // The task gets the current list, the selection and the adapter, and becomes the
            // dialog's action, so deletion waits for the user to confirm.
            DeleteTask onCleared = new DeleteTask(
                    getList(),
                    selected,
                    adapter,
                    new androidx.constraintlayout.core.state.a_2(21, this)
            );
            DeleteConfirmDialog confirm =
                    new DeleteConfirmDialog(
                            getContext());
            confirm.action = onCleared;
            confirm.show();
        }
    }
}

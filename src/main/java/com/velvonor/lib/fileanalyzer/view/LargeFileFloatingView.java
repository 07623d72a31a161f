/*
 * Lists the large files from a scan session and deletes a chosen subset of them. onInit builds the
 * list, the delete button and the TV focus order, and onDataLoaded resets the selection and shows
 * either the list or an empty notice. updateDeleteButton enables delete only while selectedItems
 * is non-empty. The adapter, the item decoration and the delete runnable each receive this view. A
 * delete click opens a progress dialog that cannot be dismissed and runs LargeFileRunnable in the
 * background, with a main-looper handler for UI work.
 */
package com.velvonor.lib.fileanalyzer.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.c_2;
import com.braronor.deviceinfp.R;
import com.velvonor.lib.ui.CardRecyclerView;

import app.card.runnables.LargeFileRunnable;

import java.util.HashSet;
import java.util.Objects;

import app.theme.DialogUtils;

import scan.FileScanResult;
import scan.ScanSession;

import coroutine.ActivityUtils;

import thumbnail.ThumbnailLoader;

import ui.BaseFloatingView;
import ui.LargeFileAdapter;
import ui.LargeFileDecoration;
import ui.LargeFileViewHolder;
import ui.RecycleListener;

public class LargeFileFloatingView extends BaseFloatingView {

    public static final int DEFAULT_TYPE = 0;

    public CardRecyclerView recyclerView;
    public LargeFileAdapter adapter;
    @Keep
    public LargeFileFloatingView(Context context) {
        super(context);
    }
    public TextView deleteText;
    public View clearButton;

    public RecycleListener recyclerListener;

    /**
     * The chosen entries; onDataLoaded clears it, and its size becomes the progress bar maximum
     * when deleting.
     */
    public final HashSet selectedItems = new HashSet();

    /**
     * Null when there is no session or it has no large-file result, so callers check before
     * reading entries.
     */
    private FileScanResult getLargeFile() {
        ScanSession session = this.session;
        return session != null ? session.large : null;
    }

    /**
     * Static route to the private getter for code outside this class.
     */
    public static FileScanResult largeFileOf(LargeFileFloatingView view) {
        return view.getLargeFile();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fa_floating_list_view;
    }

    @Override
    public final int getType() {
        // Fixed type code; the recent-file view returns 6 and the redundant-file view 1.
        return 3;
    }

    @Override
    public final boolean isDataMissing() {
        return session == null || session.large == null;
    }

    @Override
    public final void onInit() {
        this.adapter = new LargeFileAdapter(this);

        this.recyclerView = findViewById(R.id.recyclerview);
        // Lets rows scroll into the padding area instead of being cut off at its edge.
        this.recyclerView.setClipToPadding(false);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        DialogUtils.applyTheme(recyclerView, config.AppConfig.theme());
        config.AppConfig.instance.host.attachView(recyclerView);
        // Kept in a field so onDetach can remove this same instance.
        recyclerListener = new RecycleListener(0);
        this.recyclerView.addRecyclerListener(recyclerListener);
        recyclerView.addItemDecoration(new LargeFileDecoration(this));

        clearButton = findViewById(R.id.clear_btn);
        clearButton.setOnClickListener(this);
        deleteText = findViewById(R.id.txt_delete);

        findViewById(R.id.sort_btn).setVisibility(View.GONE);

        this.setPadding(0, c_2.w(2f, getResources()), 0, 0);
        // Run once the views exist, so the button starts in the state that matches the empty
        // selection.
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
        // A new result starts with nothing chosen; the updateDeleteButton call at the end disables
        // delete to match.
        selectedItems.clear();
        findViewById(R.id.list_data_area).setVisibility(View.VISIBLE);
        findViewById(R.id.progress).setVisibility(View.GONE);
        // The empty notice replaces the list only when a result exists and has no entries; with a
        // null result the list stays shown.
        if ((getLargeFile() != null) && getLargeFile().entries.isEmpty()) {
            findViewById(R.id.empty_file).setVisibility(View.VISIBLE);
            findViewById(R.id.recyclerview).setVisibility(View.GONE);
        }
        updateDeleteButton();
    }

    @Override
    public final void onDetach() {
        // The listener is removed first. Then each row still attached passes its thumbnail view to
        // ThumbnailLoader.requireTarget. The cast holds only while the adapter makes
        // LargeFileViewHolder rows.
        this.recyclerView.removeRecyclerListener(recyclerListener);
        int childCount = this.recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = this.recyclerView.getChildAt(i);
            ThumbnailLoader.requireTarget(((LargeFileViewHolder) this.recyclerView.getChildViewHolder(childAt)).thumbnailView);
        }
    }


    public final void updateDeleteButton() {
        final boolean enabled = selectedItems != null && !selectedItems.isEmpty();
        // Returns early when the button already has the wanted state, so the icon is rebuilt only
        // on a change.
        if (clearButton.isEnabled() == enabled) return;
        deleteText.setEnabled(enabled);
        clearButton.setEnabled(enabled);
        // The text colour is read after setEnabled, so the icon tint matches the new enabled
        // state.
        Drawable drawable = c_2.V(Objects.requireNonNull(ContextCompat.getDrawable(getContext(), R.drawable.fa_ic_delete)), deleteText.getCurrentTextColor());
        deleteText.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.clear_btn) {
            config.AppConfig.instance.host.onCleanStart();
            final View dialogContent = LayoutInflater.from(getContext()).inflate(R.layout.fa_deleting_progress, null);
            final TextView progressText = dialogContent.findViewById(R.id.progress_text);
            progressText.setTextColor(config.AppConfig.theme().getPrimaryColor(getContext()));
            final ProgressBar progressBar = dialogContent.findViewById(R.id.progressBar);
            // The maximum equals the selection count; for example, 4 chosen files give a maximum
            // of 4.
            progressBar.setMax(selectedItems.size());
            // Not cancelable, so back presses and outside taps cannot close it while files are
            // deleted.
            AlertDialog dialog = new AlertDialog.Builder(getContext())
                    .setTitle(config.AppConfig.instance.context.getString(R.string.fa_string_cleaning)).setView(dialogContent).setCancelable(false).show();
            config.AppConfig.theme().applyDialogStyle(dialog);
            // Views may only be changed on the main thread, so the background work gets a handler
            // bound to its looper.
            final Handler handler = new Handler(Looper.getMainLooper());
            // AsyncTask.execute queues the runnable on AsyncTask's default serial background
            // executor, so onClick returns at once.
            AsyncTask.execute(new LargeFileRunnable(this, handler, progressText, progressBar, dialog));
        }
    }
}

/*
 * Shows groups of duplicate files from the analysis session in a list, and lets the user check
 * copies, delete them or pick a sort order. Once data is reported, onDataLoaded hands a callback
 * to session.duplicates and loads at once when observe returns non-null; loadData then takes the
 * group list, refreshes the adapter and reveals the list area. selectAll and selectSmart set check
 * states on groups and their children and keep selectedCount as the number of checked child files.
 * updateButtons reads groups and selectedCount to enable the sort and delete buttons, so it runs
 * after every change to either. onInit must run first, since every other method uses the views it
 * finds.
 */
package com.velvonor.lib.fileanalyzer.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import scan.FileItem;
import choice.ChoiceListener;
import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.braronor.deviceinfp.R;
import com.velvonor.lib.ui.CardRecyclerView;
import config.AppConfig;
import confirm.ConfirmClickListener;
import coroutine.ActivityUtils;
import ui.BaseFloatingView;
import app.duplicate.ui.RepeatFileViewHolder;
import app.duplicate.ui.RepeatListAdapter;
import app.duplicate.ui.RepeatSelectionTask;
import floating.SmartSelectComparator;
import ui.RecycleListener;
import host.AnalyzerHost;
import host.ResultCallback;
import popup.RewardAdAdapter;
import app.card.runnables.ItemComparator;
import app.theme.DialogUtils;
import thumbnail.ThumbnailLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class RepeatFileFloatingView extends BaseFloatingView {

    public static final ItemComparator defaultSorter = new ItemComparator(3);
    public static final ItemComparator fallbackSorter = new ItemComparator(4);

    public CardRecyclerView recyclerView;
    public RepeatListAdapter adapter;
    public ProgressBar progressBar;

    public RecycleListener recyclerListener;
    public View clearButton;
    public TextView deleteText;
    public View sortButton;
    public TextView sortText;
    /**
     * Duplicate groups from the session, whose children are the files in each group; null until
     * loadData runs.
     */
    public ArrayList<FileItem> groups;

    /**
     * Number of checked child files; a non-zero value enables delete and it becomes the deletion
     * progress maximum.
     */
    public int selectedCount = 0;
    /**
     * Index of the checked entry when the sort dialog opens, starting at the second entry.
     */
    public int sortOption = 1;

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Keep
    public RepeatFileFloatingView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fa_floating_list_view;
    }

    @Override
    public final void onDataLoaded() {
        // 检查是否分析完成
        if (session.duplicates.observe(new ResultCallback(1, this)) != null) {
            loadData();
        }
    }

    @Override
    public final boolean isDataMissing() {
        // True when there is no session or it holds no duplicate result yet.
        return session == null || session.duplicates == null;
    }

    @Override
    public final void onInit() {
        recyclerView = findViewById(R.id.recyclerview);
        // The bottom padding comes from a theme attribute, and clipToPadding false lets items
        // scroll through that padding instead of being cut off above it.
        final int paddingBottom = d_2.z(getContext(), R.attr.analyzer_content_padding);
        recyclerView.setPadding(0, 0, 0, paddingBottom);
        recyclerView.setClipToPadding(false);

        DialogUtils.applyTheme(recyclerView, AppConfig.theme());

        progressBar = findViewById(R.id.progress);

        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(llm);

        adapter = new RepeatListAdapter(this);
        recyclerView.setAdapter(adapter);

        AppConfig.instance.host.attachView(recyclerView);

        // Removed again in onDetach, so attach and detach must pair up.
        recyclerListener = new RecycleListener(2);
        recyclerView.addRecyclerListener(recyclerListener);

        clearButton = findViewById(R.id.clear_btn);
        clearButton.setOnClickListener(this);
        deleteText = findViewById(R.id.txt_delete);
        sortButton = findViewById(R.id.sort_btn);
        sortButton.setOnClickListener(this);

        sortText = findViewById(R.id.txt_sort);
        // Runs with groups null and selectedCount 0, so both buttons start in the state for an
        // empty list.
        updateButtons();

        setNextFocusDownId(R.id.analyze_item);
        setNextFocusUpId(R.id.buttons_container);
        // On TV the analyze_item card gets a foreground drawable and becomes focusable so
        // directional focus can land on it.
        if (ActivityUtils.isTv()) {
            View v = findViewById(R.id.analyze_item);
            ((CardView) v).setForeground(d_2.A(getContext()));
            v.setFocusable(true);
        }
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_repeate_file, menu);
    }

    @Override
    public final void onDetach() {
        // Only children attached right now are visited; each RepeatFileViewHolder's thumbnail view
        // is passed to ThumbnailLoader.requireTarget.
        recyclerView.removeRecyclerListener(recyclerListener);
        // 销毁 holder 的 reference
        for (int i = 0, c = recyclerView.getChildCount(); i < c; i++) {
            View child = recyclerView.getChildAt(i);
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
            if (holder instanceof RepeatFileViewHolder) {
                ThumbnailLoader.requireTarget(((RepeatFileViewHolder) holder).thumbnail);
            }
        }
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.smart_select) {
            // 确定位置
            View actionView = item.getActionView();
            if (actionView == null) {
                Context click = getContext();
                while (click instanceof ContextWrapper) {
                    if (click instanceof Activity) {
                        actionView = ((Activity) click).findViewById(R.id.smart_select);
                        if (actionView != null) {
                            break;
                        }
                    }
                    click = ((ContextWrapper) click).getBaseContext();
                }
            }
            // With no anchor found the popup is not shown and the item counts as unhandled.
            if (actionView == null) {
                return false;
            }

            AnalyzerHost tv = AppConfig.instance.host;
            PopupMenu menu = new PopupMenu(getContext(), actionView);
            menu.inflate(R.menu.menu_repeat_file_select_options);
            // The click listener is built from this view and the host and handles the chosen
            // select option.
            menu.setOnMenuItemClickListener(new RewardAdAdapter(this, tv));
            MenuCompat.setGroupDividerEnabled(menu.getMenu(), true);

            // 图标
            if (tv.isBadgeEnabled()) {
                Drawable drawable = tv.getBadgeDrawable();
                if (drawable != null) {
                    drawable = drawable.mutate();
                    int wh = c_2.w(20.0F, getContext().getResources());
                    drawable.setBounds(0, 0, wh, wh);
                    setMenuItemIcon(menu.getMenu().findItem(R.id.select_keep_smart), R.string.fa_select_keep_smart, drawable);
                    setMenuItemIcon(menu.getMenu().findItem(R.id.select_keep_newest), R.string.fa_select_keep_newest, drawable);
                    setMenuItemIcon(menu.getMenu().findItem(R.id.select_keep_oldest), R.string.fa_select_keep_oldest, drawable);
                    setMenuItemIcon(menu.getMenu().findItem(R.id.select_keep_path_longest), R.string.fa_select_keep_longest_path, drawable);
                    setMenuItemIcon(menu.getMenu().findItem(R.id.select_keep_path_shortest), R.string.fa_select_keep_shortest_path, drawable);
                }
            }
            menu.show();
            return true;
        }
        return false;
    }

    @Override
    public final int getType() {
        return 2;
    }

    /**
     * Sets every group's check state to fs and sums the child counts of groups with children, so
     * selectedCount counts files, not groups: groups of 3 and 2 children give 5 when fs is true,
     * and 0 when it is false.
     */
    public final void selectAll(boolean fs) {
        if (groups == null || groups.isEmpty()) {
            return;
        }
        // 清空
        int count = 0;
        for (FileItem e : groups) {
            e.setChecked(fs);
            if (e.hasChildren()) {
                count += e.getChildCount();
            }
        }
        adapter.notifyDataSetChanged();
        // 返回所有选择过的文件数量
        if (fs) {
            selectedCount = count;
        } else {
            selectedCount = 0;
        }
        updateButtons();
    }

    /**
     * For each group with children, unchecks the group, sorts the list returned by getChildren in
     * place and checks every child except the last, so the one sorting last is kept. A group of 4
     * checks 3, and a group of 1 checks none because the loop bound is 0; groups without children
     * are left as they were.
     */
    public final void selectSmart(SmartSelectComparator sorter) {
        if (groups == null || groups.isEmpty()) {
            return;
        }
        // 清空
        selectedCount = 0;

        for (FileItem e : groups) {
            if (e.hasChildren()) {
                // 先清空
                e.setChecked(false);
                List<FileItem> group = e.getChildren();
                Collections.sort(group, sorter);
                // 选择排好序后最后一项以外的项
                for (int i = 0; i < group.size() - 1; i++) {
                    group.get(i).setChecked(true);
                    selectedCount++;
                }

            }
        }
        // The toast formats the checked count into its message, or shows the nothing-selected
        // message when the count is 0.
        Toast toast;
        if (selectedCount > 0) {
            toast = Toast.makeText(getContext(),
                    String.format(getContext().getString(R.string.fa_select_smart_toast_tip), selectedCount), Toast.LENGTH_SHORT);
        } else {
            toast = Toast.makeText(getContext(),
                    R.string.fa_select_smart_no_item_taost_tip, Toast.LENGTH_SHORT);
        }
        toast.show();
        adapter.notifyDataSetChanged();
        updateButtons();
    }


    public final void loadData() {
        // The session's list object is assigned directly, so the adapter and the session see the
        // same groups.
        groups = session.duplicates.groups;
        adapter.notifyDataSetChanged();
        onDataReady();
        findViewById(R.id.list_data_area).setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        updateButtons();
    }

    /**
     * A button is only touched when its enabled state has to change. Its icon is then retinted
     * with the text color read after setEnabled, so the icon follows the enabled or disabled
     * color. Sort needs at least one group, and delete needs selectedCount other than 0.
     */
    public final void updateButtons() {
        boolean hasGroups = groups != null && !groups.isEmpty();
        if (sortButton.isEnabled() != hasGroups) {
            sortText.setEnabled(hasGroups);
            sortButton.setEnabled(hasGroups);
            Drawable d = ContextCompat.getDrawable(getContext(), R.drawable.fa_ic_sort);
            // A missing drawable throws here rather than later in the tint call.
            Objects.requireNonNull(d);
            d = c_2.V(d, sortText.getCurrentTextColor());
            sortText.setCompoundDrawablesWithIntrinsicBounds(null, d, null, null);
        }

        boolean can = selectedCount != 0;
        if (clearButton.isEnabled() != can) {
            deleteText.setEnabled(can);
            clearButton.setEnabled(can);
            Drawable d = ContextCompat.getDrawable(getContext(), R.drawable.fa_ic_delete);
            Objects.requireNonNull(d);
            d = c_2.V(d, deleteText.getCurrentTextColor());
            deleteText.setCompoundDrawablesWithIntrinsicBounds(null, d, null, null);
        }
    }

    /**
     * Prefixes the title with two spaces and puts the icon over the first one, so the second stays
     * as a gap before the text; 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
     */
    public final void setMenuItemIcon(MenuItem item, int titleRes, Drawable icon) {
        SpannableString title = new SpannableString("  " + getContext().getString(titleRes));
        title.setSpan(new ImageSpan(icon), 0, 1, 33);
        item.setTitle(title);
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.clear_btn) {
            // A negative count is reset to 0 and reported with a failure toast, and no deletion
            // starts.
            if (selectedCount < 0) {
                selectedCount = 0;
                Toast.makeText(getContext(), R.string.fa_failed, Toast.LENGTH_SHORT).show();
                return;
            }
            AppConfig.instance.host.onCleanStart();

            View dialogContent = LayoutInflater.from(getContext()).inflate(R.layout.fa_deleting_progress, null);
            final TextView progressText = dialogContent.findViewById(R.id.progress_text);
            ProgressBar progressBar = dialogContent.findViewById(R.id.progressBar);
            // The bar's maximum equals the number of checked files, so each deleted file can
            // advance it by one.
            progressBar.setMax(selectedCount);

            // The dialog cannot be cancelled, so it stays up until the task, which receives it,
            // finishes with it.
            final AlertDialog dialog = new AlertDialog.Builder(getContext())
                    .setTitle(AppConfig.instance.context.getString(R.string.fa_string_cleaning))
                    .setView(dialogContent)
                    .setCancelable(false)
                    .show();

            // AsyncTask.execute runs the task off the UI thread; it gets the progress text, bar
            // and dialog to report through.
            AsyncTask.execute(new RepeatSelectionTask(this, progressText, progressBar, dialog));
        } else if (v.getId() == R.id.sort_btn) {
            int pos = sortOption;

            Point p = new Point();
            // The same Point, starting at sortOption in both fields, is handed to the choice
            // listener and to the OK listener.
            p.x = p.y = sortOption;
            AlertDialog dialog = new AlertDialog.Builder(getContext())
                    .setTitle(R.string.fa_sort)
                    .setSingleChoiceItems(R.array.fa_duplicate_sort, pos,
                            new ChoiceListener(15, p))
                    .setPositiveButton(android.R.string.ok,
                            new ConfirmClickListener(2, this, p))
                    .show();
            AppConfig.theme().applyDialogStyle(dialog);
        }
    }
}

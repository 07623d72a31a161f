/*
 * Runs the storage clean screen. onCreate registers two clean tasks with size callbacks, inflates
 * and binds every required view (throwing a NullPointerException that names the first missing id),
 * tints the controls with the accent color, starts the scan on a new thread and, unless the user
 * is ad-free, requests a native and an interstitial ad. showCleanResult later cross-fades the
 * finish animation into the result views, marks resultShown and, only if adShown is already true,
 * posts a follow-up task. Every use of binding checks it first, so showCleanResult must not run
 * before onCreate has bound the views. onDestroy releases the native ad holder if one was set.
 */
package com.braronor.deviceinfo.clean;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.b;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.braronor.deviceinfo.DeviceInfoApp;
import com.braronor.deviceinfp.R;

import app.ads.AdSlotConfig;
import app.analyzer.CallbackBinder;
import app.clean.ui.ActionClickListener;
import app.clean.ui.CleanAdapter;
import app.clean.ui.HideViewAnimatorListener;
import app.clean.ui.ListItem;
import app.clean.ui.ResultCallback;
import app.clean.ui.ScanCleanTask;
import app.clean.ui.SizeUpdateCallback;
import app.theme.DialogUtils;
import ui.layout.ItemCardBinding;
import ui.layout.ScanningLayoutBinding;

import base.BaseActivity;

import ads.AdRequest;
import ads.NativeAdHolder;

import scan.FirstCleanTask;
import scan.SecondCleanTask;

import app.common.AppPreferences;

import ads.tencent.AdTaskManager;

import colors.ColorUtils;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class StorageCleanActivity extends BaseActivity {
    public static final int defaultIndex = 0;

    public CleanAdapter adapter;
    /** Guards the scan results that the scanner threads merge (MultiTaskRunnable kind 4). */
    public final Object lock = new Object();
    /**
     * Read by showCleanResult: the ScanCleanTask kind 1 follow-up is posted only if this is
     * already true when the result views are switched. No code here sets it.
     */
    public boolean adShown;
    /**
     * Becomes true at the end of showCleanResult's animation setup, before adShown is checked.
     * Nothing here resets it, so it stays true for the rest of the activity's life.
     */
    public boolean resultShown;
    /**
     * Assigned once in onCreate, after every required view has been found. Each read checks for
     * null and throws Kotlin's uninitialized-property exception, so any method that touches it
     * must run after onCreate.
     */
    public ItemCardBinding binding;
    /**
     * The same object as binding.headerBinding, cached in onCreate so the progress bars of the
     * scanning section can be reached without going through binding each time.
     */
    public ScanningLayoutBinding scanningBinding;
    public AdTaskManager cleanHandler;
    public final ArrayList<ListItem> scanItems = new ArrayList<>();
    /**
     * Raw list that onCreate fills in a fixed order: FirstCleanTask at index 0, then
     * SecondCleanTask at index 1. Each task's SizeUpdateCallback carries the matching index.
     */
    public final ArrayList cleanTasks = new ArrayList();
    /**
     * Native ad holder. onDestroy calls destroy on it only when it is non-null, so it may stay
     * null for the whole lifecycle, for example when no native ad was set.
     */
    public NativeAdHolder adView;

    /**
     * Drops the write once the activity is finishing or destroyed, so a late caller does not
     * change text in a view hierarchy that is being torn down. Otherwise the view shows d_2.v
     * applied to the raw long value.
     */
    public static final void updateSizeText(StorageCleanActivity activity, TextView view, long value) {
        if (!activity.isFinishing() && !activity.isDestroyed()) view.setText(d_2.v(value));
    }

    /**
     * Switches from the finish animation to the result. The success animation fades out over 180
     * ms and the error animation fades in over 220 ms. The primary text fades in over 240 ms while
     * the secondary text fades out over 100 ms. ScanCleanTask kind 0 runs 100 ms later. The
     * one-shot resume observer in this package calls this method.
     */
    public final void showCleanResult() {
        ItemCardBinding binding = this.binding;
        if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
        // Fades only the alpha. The view is not hidden here, so it stays laid out while it is
        // transparent.
        binding.successAnimation.animate().alpha(0.0f).setDuration(180L).start();
        ItemCardBinding binding2 = this.binding;
        if (binding2 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
        View animatorView = binding2.errorAnimation;
        // Alpha goes to 0 before the view is made VISIBLE (value 0). Otherwise the view would show
        // at full opacity for a frame before its 220 ms fade-in begins.
        animatorView.setAlpha(0.0f);
        animatorView.setVisibility(0);
        ItemCardBinding binding3 = this.binding;
        if (binding3 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
        // Resets the alpha to 0 so the 240 ms fade-in always starts from fully transparent,
        // whatever alpha the text had before.
        binding3.primaryText.setAlpha(0.0f);
        ItemCardBinding binding4 = this.binding;
        if (binding4 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
        binding4.primaryText.animate().alpha(1.0f).setDuration(240L).start();
        ItemCardBinding binding5 = this.binding;
        if (binding5 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
        // The HideViewAnimatorListener built with kind 1 receives this fade's start and end
        // callbacks. A listener set on a ViewPropertyAnimator stays on that view's animator for
        // later animate() calls until it is replaced.
        binding5.secondaryText.animate().alpha(0.0f).setDuration(100L).setListener(new HideViewAnimatorListener(this, 1)).start();
        ItemCardBinding binding6 = this.binding;
        if (binding6 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
        binding6.errorAnimation.animate().alpha(1.0f).setDuration(220L).start();
        ItemCardBinding binding7 = this.binding;
        if (binding7 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
        // Posting through the error animation view queues ScanCleanTask kind 0 on the main thread.
        // The 100 ms delay places it partway through the fades started above.
        binding7.errorAnimation.postDelayed(new ScanCleanTask(this, 0), 100L);
        // Set after all the animations are queued but before adShown is checked. The flag
        // therefore records that the result views have already been switched, whether or not the
        // ad follow-up runs.
        resultShown = true;
        // If no ad has been marked shown yet, the method stops here and kind 1 is not posted.
        // Running it at that point becomes the job of whatever later sets adShown.
        if (!adShown) return;
        ItemCardBinding binding8 = this.binding;
        // Posting to the card view runs ScanCleanTask kind 1 on the main thread after the current
        // message, not right away inside this call.
        if (binding8 != null) binding8.cardView.post(new ScanCleanTask(this, 1));
        else { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
    }

    /**
     * Set-up order matters. The clean tasks and their callbacks exist before the scan thread
     * starts, and binding is assigned before setContentView and before any use of it. The scan
     * starts before any ad request, and ad requests are skipped entirely for ad-free users.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity();
        // Each task's callback is a SizeUpdateCallback tagged 0 or 1. The tag matches the task's
        // position in cleanTasks, so an index-based lookup stays consistent with the list order.
        FirstCleanTask firstTask = new FirstCleanTask();
        firstTask.callback = new SizeUpdateCallback(this, 0);
        cleanTasks.add(firstTask);
        SecondCleanTask secondTask = new SecondCleanTask();
        secondTask.callback = new SizeUpdateCallback(this, 1);
        cleanTasks.add(secondTask);
        // Inflated with no parent and attachToRoot false. The resulting FrameLayout root becomes
        // the content view only after every child lookup below has succeeded.
        View storageUsagePane = getLayoutInflater().inflate(R.layout.activity_storage_clean, null, false);
        // i always holds the id of the top-level view being looked up. When a lookup returns null,
        // control falls out of the nested ifs to the final throw, which names i. Example: a
        // missing clean_tips leaves i equal to R.id.clean_tips, so the message reads "Missing
        // required view with ID: " followed by that resource name.
        int i = R.id.ad_container;
        CardView adView = (CardView) ViewBindings.findChildViewById(storageUsagePane, R.id.ad_container);
        if (adView != null) {
            i = R.id.clean_layout;
            ConstraintLayout layoutClean = (ConstraintLayout) ViewBindings.findChildViewById(storageUsagePane, R.id.clean_layout);
            if (layoutClean != null) {
                i = R.id.clean_tips;
                TextView cleanTips = (TextView) ViewBindings.findChildViewById(storageUsagePane, R.id.clean_tips);
                if (cleanTips != null) {
                    i = R.id.confirm_button;
                    Button confirmButton = (Button) ViewBindings.findChildViewById(storageUsagePane, R.id.confirm_button);
                    if (confirmButton != null) {
                        i = R.id.coordinator;
                        // The coordinator, like the guidelines, the scanning animation, top_layout
                        // and the trash labels, is checked only for presence. The view itself is
                        // not kept.
                        if (((CoordinatorLayout) ViewBindings.findChildViewById(storageUsagePane, R.id.coordinator)) != null) {
                            i = R.id.empty_animation;
                            LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(storageUsagePane, R.id.empty_animation);
                            if (animationView != null) {
                                i = R.id.icon_head;
                                ImageView iconHead = (ImageView) ViewBindings.findChildViewById(storageUsagePane, R.id.icon_head);
                                if (iconHead != null) {
                                    i = R.id.lottie_animation_cleaning;
                                    LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(storageUsagePane, R.id.lottie_animation_cleaning);
                                    if (lottieAnimationView != null) {
                                        i = R.id.lottie_animation_finish;
                                        LottieAnimationView successAnimation = (LottieAnimationView) ViewBindings.findChildViewById(storageUsagePane, R.id.lottie_animation_finish);
                                        if (successAnimation != null) {
                                            i = R.id.recycler_view;
                                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(storageUsagePane, R.id.recycler_view);
                                            if (recyclerView != null) {
                                                i = R.id.scan_result_layout;
                                                ConstraintLayout scanResultLayout = (ConstraintLayout) ViewBindings.findChildViewById(storageUsagePane, R.id.scan_result_layout);
                                                if (scanResultLayout != null) {
                                                    i = R.id.scanning_layout;
                                                    View scanningLayout = ViewBindings.findChildViewById(storageUsagePane, R.id.scanning_layout);
                                                    if (scanningLayout != null) {
                                                        // This guideline is looked up without a null check,
                                                        // so its absence does not stop binding, and the
                                                        // result is not passed on.
                                                        Guideline guideLine = (Guideline) ViewBindings.findChildViewById(scanningLayout, R.id.guide_line_center_scannings);
                                                        // i2 tracks ids looked up inside scanning_layout.
                                                        // Any failure in this inner block reaches the throw
                                                        // just after it, which resolves the name through
                                                        // scanningLayout's resources.
                                                        int i2 = R.id.guide_line_center_vertical;
                                                        if (((Guideline) ViewBindings.findChildViewById(scanningLayout, R.id.guide_line_center_vertical)) != null) {
                                                            i2 = R.id.lottie_animation_scanning;
                                                            if (((LottieAnimationView) ViewBindings.findChildViewById(scanningLayout, R.id.lottie_animation_scanning)) != null) {
                                                                i2 = R.id.progress_apk_file;
                                                                ProgressBar progressApkFile = (ProgressBar) ViewBindings.findChildViewById(scanningLayout, R.id.progress_apk_file);
                                                                if (progressApkFile != null) {
                                                                    i2 = R.id.progress_app_cache;
                                                                    ProgressBar progressAppCache = (ProgressBar) ViewBindings.findChildViewById(scanningLayout, R.id.progress_app_cache);
                                                                    if (progressAppCache != null) {
                                                                        i2 = R.id.progress_empty_folder;
                                                                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(scanningLayout, R.id.progress_empty_folder);
                                                                        if (progressBar != null) {
                                                                            i2 = R.id.progress_log_file;
                                                                            ProgressBar progressLogFile = (ProgressBar) ViewBindings.findChildViewById(scanningLayout, R.id.progress_log_file);
                                                                            if (progressLogFile != null) {
                                                                                i2 = R.id.progress_temp_file;
                                                                                ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(scanningLayout, R.id.progress_temp_file);
                                                                                if (progressBar2 != null) {
                                                                                    // The root of the scanning section is cast to
                                                                                    // ConstraintLayout. If the layout uses another root
                                                                                    // type, this throws ClassCastException instead of
                                                                                    // the missing-view error.
                                                                                    ConstraintLayout scanningStateLayout = (ConstraintLayout) scanningLayout;
                                                                                    i2 = R.id.tv_size_apk_file;
                                                                                    // The local names do not match the ids. The five
                                                                                    // size texts are looked up as apk file, app cache,
                                                                                    // empty folder, log file and temp file, and are
                                                                                    // passed to ScanningLayoutBinding in that same
                                                                                    // order.
                                                                                    TextView logFileSize = (TextView) ViewBindings.findChildViewById(scanningLayout, R.id.tv_size_apk_file);
                                                                                    if (logFileSize != null) {
                                                                                        i2 = R.id.tv_size_app_cache;
                                                                                        TextView tempFileSize = (TextView) ViewBindings.findChildViewById(scanningLayout, R.id.tv_size_app_cache);
                                                                                        if (tempFileSize != null) {
                                                                                            i2 = R.id.tv_size_empty_folder;
                                                                                            TextView appCacheSize = (TextView) ViewBindings.findChildViewById(scanningLayout, R.id.tv_size_empty_folder);
                                                                                            if (appCacheSize != null) {
                                                                                                i2 = R.id.tv_size_log_file;
                                                                                                TextView emptyFolderSize = (TextView) ViewBindings.findChildViewById(scanningLayout, R.id.tv_size_log_file);
                                                                                                if (emptyFolderSize != null) {
                                                                                                    i2 = R.id.tv_size_temp_file;
                                                                                                    TextView apkFileSize = (TextView) ViewBindings.findChildViewById(scanningLayout, R.id.tv_size_temp_file);
                                                                                                    if (apkFileSize != null) {
                                                                                                        i2 = R.id.tv_trash_apk_file;
                                                                                                        // The five tv_trash labels must exist for binding to
                                                                                                        // succeed, but none of them is passed to
                                                                                                        // ScanningLayoutBinding.
                                                                                                        if (((TextView) ViewBindings.findChildViewById(scanningLayout, R.id.tv_trash_apk_file)) != null) {
                                                                                                            i2 = R.id.tv_trash_app_cache;
                                                                                                            if (((TextView) ViewBindings.findChildViewById(scanningLayout, R.id.tv_trash_app_cache)) != null) {
                                                                                                                i2 = R.id.tv_trash_empty_folder;
                                                                                                                if (((TextView) ViewBindings.findChildViewById(scanningLayout, R.id.tv_trash_empty_folder)) != null) {
                                                                                                                    i2 = R.id.tv_trash_log_file;
                                                                                                                    if (((TextView) ViewBindings.findChildViewById(scanningLayout, R.id.tv_trash_log_file)) != null) {
                                                                                                                        i2 = R.id.tv_trash_temp_file;
                                                                                                                        if (((TextView) ViewBindings.findChildViewById(scanningLayout, R.id.tv_trash_temp_file)) != null) {
                                                                                                                            // Built only after all five progress bars, five size
                                                                                                                            // texts and the presence-only views of the scanning
                                                                                                                            // section have been found. The root argument is the
                                                                                                                            // cast ConstraintLayout.
                                                                                                                            ScanningLayoutBinding scanningBinding1 = new ScanningLayoutBinding(scanningStateLayout, progressApkFile, progressAppCache, progressBar, progressLogFile, progressBar2, logFileSize, tempFileSize, appCacheSize, emptyFolderSize, apkFileSize);
                                                                                                                            // When top_layout is missing, the else branch resets
                                                                                                                            // i to top_layout. Without that reset, i would still
                                                                                                                            // hold scanning_layout and the error would name the
                                                                                                                            // wrong view.
                                                                                                                            if (((LinearLayout) ViewBindings.findChildViewById(storageUsagePane, R.id.top_layout)) != null) {
                                                                                                                                i = R.id.tv_cleaned;
                                                                                                                                TextView tvCleaned = (TextView) ViewBindings.findChildViewById(storageUsagePane, R.id.tv_cleaned);
                                                                                                                                if (tvCleaned != null) {
                                                                                                                                    i = R.id.tv_cleaning;
                                                                                                                                    TextView tvCleaning = (TextView) ViewBindings.findChildViewById(storageUsagePane, R.id.tv_cleaning);
                                                                                                                                    if (tvCleaning != null) {
                                                                                                                                        i = R.id.tv_result_title_size;
                                                                                                                                        TextView tvResultTitleSize = (TextView) ViewBindings.findChildViewById(storageUsagePane, R.id.tv_result_title_size);
                                                                                                                                        if (tvResultTitleSize != null) {
                                                                                                                                            FrameLayout rootLayout = (FrameLayout) storageUsagePane;
                                                                                                                                            // Assigned only after every view has been found, so
                                                                                                                                            // a partly bound screen never reaches setContentView
                                                                                                                                            // and binding is never left half built.
                                                                                                                                            binding = new ItemCardBinding(rootLayout, adView, layoutClean, cleanTips, confirmButton, animationView, iconHead, lottieAnimationView, successAnimation, recyclerView, scanResultLayout, scanningBinding1, tvCleaned, tvCleaning, tvResultTitleSize);
                                                                                                                                            setContentView(rootLayout);
                                                                                                                                            ItemCardBinding binding1 = binding;
                                                                                                                                            if (binding1 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                                                                                                                                            // headerBinding is the scanningBinding1 passed in
                                                                                                                                            // above. The not-null check throws with the given
                                                                                                                                            // text if the binding hands back null.
                                                                                                                                            ScanningLayoutBinding scanningBinding2 = binding1.headerBinding;
                                                                                                                                            Intrinsics.checkNotNullExpressionValue(scanningBinding2, "binding.scanningLayout");
                                                                                                                                            scanningBinding = scanningBinding2;
                                                                                                                                            AppPreferences appPreferences = AppPreferences.instance;
                                                                                                                                            // The accent color is read once here. The same value
                                                                                                                                            // tints all five progress bars, filters the header
                                                                                                                                            // icon, colors the list edge and the action button
                                                                                                                                            // background.
                                                                                                                                            int accentColor = AppPreferences.accentColor();
                                                                                                                                            ProgressBar progressBar3 = scanningBinding.progressTempFile;
                                                                                                                                            Intrinsics.checkNotNullExpressionValue(progressBar3, "scanningBinding.progressTempFile");
                                                                                                                                            // Tinting covers the progress bars for temp files,
                                                                                                                                            // empty folders, APK files, app cache and log files,
                                                                                                                                            // in that order.
                                                                                                                                            DialogUtils.tintProgressBar(progressBar3, accentColor);
                                                                                                                                            ProgressBar progressBar4 = scanningBinding.progressEmptyFolder;
                                                                                                                                            Intrinsics.checkNotNullExpressionValue(progressBar4, "scanningBinding.progressEmptyFolder");
                                                                                                                                            DialogUtils.tintProgressBar(progressBar4, accentColor);
                                                                                                                                            ProgressBar progressBar5 = scanningBinding.progressApkFile;
                                                                                                                                            Intrinsics.checkNotNullExpressionValue(progressBar5, "scanningBinding.progressApkFile");
                                                                                                                                            DialogUtils.tintProgressBar(progressBar5, accentColor);
                                                                                                                                            ProgressBar progressBar6 = scanningBinding.progressAppCache;
                                                                                                                                            Intrinsics.checkNotNullExpressionValue(progressBar6, "scanningBinding.progressAppCache");
                                                                                                                                            DialogUtils.tintProgressBar(progressBar6, accentColor);
                                                                                                                                            ProgressBar progressBar7 = scanningBinding.progressLogFile;
                                                                                                                                            Intrinsics.checkNotNullExpressionValue(progressBar7, "scanningBinding.progressLogFile");
                                                                                                                                            DialogUtils.tintProgressBar(progressBar7, accentColor);
                                                                                                                                            ItemCardBinding binding2 = binding;
                                                                                                                                            if (binding2 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                                                                                                                                            ImageView iconHead2 = binding2.iconImage;
                                                                                                                                            Drawable background = iconHead2.getBackground();
                                                                                                                                            // The layout must give the icon a background. A null
                                                                                                                                            // background fails this check before c_2.V is
                                                                                                                                            // called.
                                                                                                                                            Intrinsics.checkNotNullExpressionValue(background, "background");
                                                                                                                                            // The background becomes c_2.V of its current
                                                                                                                                            // drawable and ColorUtils.tintColor for the icon's
                                                                                                                                            // context. The icon image itself is then filtered
                                                                                                                                            // with the accent color, so the two colors can
                                                                                                                                            // differ.
                                                                                                                                            iconHead2.setBackground(c_2.V(background, ColorUtils.tintColor(iconHead2.getContext())));
                                                                                                                                            iconHead2.setColorFilter(accentColor);
                                                                                                                                            ItemCardBinding binding3 = binding;
                                                                                                                                            if (binding3 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                                                                                                                                            RecyclerView recyclerView2 = binding3.itemList;
                                                                                                                                            Intrinsics.checkNotNullExpressionValue(recyclerView2, "binding.recyclerView");
                                                                                                                                            // Colors the list's edge effect with the accent
                                                                                                                                            // color through DialogUtils.setEdgeColor.
                                                                                                                                            DialogUtils.setEdgeColor(recyclerView2, accentColor);
                                                                                                                                            ItemCardBinding binding4 = binding;
                                                                                                                                            if (binding4 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                                                                                                                                            View actionButton = binding4.actionButton;
                                                                                                                                            // ActionClickListener gets kind 0, the button and
                                                                                                                                            // the activity. It is attached before the background
                                                                                                                                            // is replaced, which does not affect click handling.
                                                                                                                                            actionButton.setOnClickListener(new ActionClickListener(0, actionButton, this));
                                                                                                                                            Drawable background2 = actionButton.getBackground();
                                                                                                                                            // As with the icon, the button needs a non-null
                                                                                                                                            // background or this check throws during onCreate.
                                                                                                                                            Intrinsics.checkNotNullExpressionValue(background2, "background");
                                                                                                                                            actionButton.setBackground(c_2.V(background2, accentColor));
                                                                                                                                            // The scan runs as ScanCleanTask kind 3 on a new
                                                                                                                                            // unnamed thread, not on the main thread. It starts
                                                                                                                                            // before any ad request, and the task lists were
                                                                                                                                            // filled earlier in this method.
                                                                                                                                            new Thread(new ScanCleanTask(this, 3)).start();
                                                                                                                                            // Ad-free users skip both the native and the
                                                                                                                                            // interstitial request and go straight to the
                                                                                                                                            // return.
                                                                                                                                            boolean isAdFree = AppPreferences.isAdFree();
                                                                                                                                            if (!isAdFree) {
                                                                                                                                                // showAds decides both requests. When it is false,
                                                                                                                                                // the native slot comes from createSizedSlot and the
                                                                                                                                                // interstitial from createSlot("interStorageClean").
                                                                                                                                                // When it is true, no native request is made and the
                                                                                                                                                // interstitial is built by hand.
                                                                                                                                                boolean showAds = AdSlotConfig.showAds;
                                                                                                                                                AdRequest nativeRequest = null;
                                                                                                                                                if (!showAds) {
                                                                                                                                                    // nativeRequest stays null when showAds is true. The
                                                                                                                                                    // null check below also covers createSizedSlot
                                                                                                                                                    // returning null, in which case no native request is
                                                                                                                                                    // sent.
                                                                                                                                                    nativeRequest = AdSlotConfig.createSizedSlot(R.layout.ad_native_common, "nativeStorageClean");
                                                                                                                                                }
                                                                                                                                                if (nativeRequest != null) {
                                                                                                                                                    // The native request goes through b.b with this
                                                                                                                                                    // activity and a ResultCallback of kind 0.
                                                                                                                                                    b.b(this, nativeRequest, new ResultCallback(0, this));
                                                                                                                                                }
                                                                                                                                                // Interstitial request: built from string resources when showAds is set
                                                                                                                                                AdRequest interRequest;
                                                                                                                                                if (showAds) {
                                                                                                                                                    interRequest = new AdRequest();
                                                                                                                                                    // The placement id is read from the application
                                                                                                                                                    // instance's string resources. noDownloadAdId
                                                                                                                                                    // chooses between the two interstitial ids.
                                                                                                                                                    interRequest.placementId = DeviceInfoApp.instance.getString(AdSlotConfig.noDownloadAdId
                                                                                                                                                            ? R.string.gdt_inter_storage_ana_no_download
                                                                                                                                                            : R.string.gdt_inter_storage_ana);
                                                                                                                                                    interRequest.adType = 4;
                                                                                                                                                    interRequest.platform = 3;
                                                                                                                                                } else {
                                                                                                                                                    interRequest = AdSlotConfig.createSlot("interStorageClean");
                                                                                                                                                }
                                                                                                                                                // Both branches end with a non-null interRequest, so
                                                                                                                                                // the interstitial is always requested through b.b
                                                                                                                                                // with CallbackBinder kind 1 whenever the user is
                                                                                                                                                // not ad-free.
                                                                                                                                                b.b(this, interRequest, new CallbackBinder(1, this));
                                                                                                                                            }
                                                                                                                                            // This is the only normal exit from onCreate. Every
                                                                                                                                            // other path falls through to one of the three
                                                                                                                                            // NullPointerException throws.
                                                                                                                                            return;
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            } else {
                                                                                                                                i = R.id.top_layout;
                                                                                                                            }
                                                                                                                            // Reached when top_layout, tv_cleaned, tv_cleaning
                                                                                                                            // or tv_result_title_size is missing. i names that
                                                                                                                            // view.
                                                                                                                            throw new NullPointerException("Missing required view with ID: ".concat(storageUsagePane.getResources().getResourceName(i)));
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        // Reached when any view inside scanning_layout is
                                                        // missing. i2 names the first one that failed.
                                                        throw new NullPointerException("Missing required view with ID: ".concat(scanningLayout.getResources().getResourceName(i2)));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when a top-level view up to and including scanning_layout itself is missing. i
        // names it through storageUsagePane's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(storageUsagePane.getResources().getResourceName(i)));
    }

    @Override
    public final void onBackPressed() {
        AdTaskManager adTaskManager = cleanHandler;
        // Back handling is left entirely to the base class. No flag, task or ad state of this
        // activity changes here.
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        // The base class is torn down first. The native ad holder is released only if one was set,
        // since the field can stay null.
        super.onDestroy();
        NativeAdHolder nativeAdHolder = adView;
        if (nativeAdHolder != null) nativeAdHolder.destroy();
    }
}

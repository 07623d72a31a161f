/*
 * Binds the fragment's current app list into RecyclerView rows and supplies the letters shown
 * while fast-scrolling. Each bind looks up one AppInfo through AppsFragment.getAppAt. It works out
 * a risk level from AppInfoRepository's ignoredPackages and pendingUpdates, highlights any search
 * match in the name or package, and fills the version, target API and flag badges. Both the row
 * count and the row contents come from fragment.getCurrentList(), so the fragment must notify this
 * adapter whenever that list changes or is swapped. Icons are loaded through Glide with an
 * ImageFadeListener.
 */
package app.apps;

import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.analyzer.ImageFadeListener;
import appinfo.AppInfo;
import appinfo.AppInfoRepository;

import com.braronor.deviceinfp.R;

import util.BuildFlags;

import fastscroll.SectionTitleProvider;

import v4.AppConfig;

import search.SearchMatch;

import java.util.HashMap;
import java.util.Set;

public final class AppListAdapter extends RecyclerView.Adapter implements SectionTitleProvider {
    /**
     * Owner whose current list drives the count and the binding; it also supplies the context and
     * strings.
     */
    public final AppsFragment fragment;

    public AppListAdapter(AppsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * Returns the first character of the label in upper case, e.g. "maps" gives "M"; out-of-range
     * positions, missing apps and empty labels give an empty title.
     */
    @Override
    public final String getSectionTitle(int position) {
        AppInfo info = AppsFragment.getAppAt(fragment, position);
        if (info == null) return "";
        String label = info.label;
        if (TextUtils.isEmpty(label)) return "";
        return label.substring(0, 1).toUpperCase();
    }

    @Override
    public final int getItemCount() {
        return fragment.getCurrentList().size();
    }

    /**
     * Colours and bolds the run from start up to start+length; e.g. start 2 and length 3 on
     * "Camera" styles "mer". The text must be at least start+length long, or setSpan throws.
     * Exclusive-exclusive spans do not spread to text inserted at either edge.
     */
    public final SpannableString highlightMatch(String text, SearchMatch match) {
        SpannableString spannable = new SpannableString(text);
        int color = ContextCompat.getColor(fragment.requireContext(), R.color.md_red_700);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        int start = match.start;
        int end = match.length + start;
        spannable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        AppViewHolder holder = (AppViewHolder) h;
        // Binding is skipped when the fragment is unavailable, the position is stale or no app is
        // found, and the holder keeps its earlier contents.
        if (fragment.isUnavailable()) return;
        var appList = fragment.getCurrentList();
        if (position < 0 || position >= appList.size()) return;
        var app = AppsFragment.getAppAt(fragment, position);
        if (app == null) return;
        // Hidden first so a recycled holder never keeps a badge from an earlier row.
        holder.riskView.setVisibility(View.GONE);
        fragment.requireContext();
        var suffix = "";
        var source = TextUtils.isEmpty("") ? "" : fragment.getString(R.string.powered_by, "");
        var ml = AppInfoRepository.getInstance();
        var packageName = app.packageName;
        // A non-zero ignoredPackages entry decides the risk type directly, negative values
        // included. Only a missing or zero entry falls through to pendingUpdates: membership in
        // the set under key 1 gives 1, otherwise the set under key 2 gives 2, and neither gives 0.
        Integer ignored = (Integer) AppInfoRepository.ignoredPackages.get(packageName);
        int risk = ignored == null ? 0 : ignored;
        if (risk == 0) {
            HashMap pending = ml.pendingUpdates;
            Set riskySet = (Set) pending.get(1);
            if (riskySet != null && riskySet.contains(packageName)) {
                risk = 1;
            } else {
                Set virusSet = (Set) pending.get(2);
                risk = virusSet != null && virusSet.contains(packageName) ? 2 : 0;
            }
        }

        if (risk == 0) {
            holder.riskView.setVisibility(View.GONE);
        } else {
            holder.riskView.setVisibility(View.VISIBLE);
            int securityFlag;
            // Types 1 and -1, and 2 and -2, map to the two warning strings; any other non-zero
            // value, e.g. 3, throws.
            if (risk == 1 || risk == -1) {
                securityFlag = R.string.risk_app;
            } else if (risk == 2 || risk == -2) {
                securityFlag = R.string.virus_app;
            } else {
                throw new IllegalArgumentException("unknown malicious type: " + risk);
            }
            var riskContent = fragment.getString(securityFlag);
            // Only positive types carry the source attribution
            if (risk != -1 && risk != -2) {
                suffix = source;
            }
            var finalString = TextUtils.isEmpty(suffix) ? riskContent : riskContent + " (" + suffix + ")";
            // Only the leading warning text, not the suffix in parentheses, is coloured, enlarged
            // 1.2 times and bolded.
            SpannableString spannable = new SpannableString(finalString);
            spannable.setSpan(new ForegroundColorSpan(com.bumptech.glide.d_2.r0(0.8f, -65536)), 0, riskContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new RelativeSizeSpan(1.2f), 0, riskContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, riskContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.riskView.setText(spannable);
        }

        var adapterData = appList.get(position);
        var label = app.label;
        // Search results arrive as SearchMatch wrappers: matchType 1 highlights the label, and any
        // other type highlights the package name.
        if (adapterData instanceof SearchMatch) {
            SearchMatch match = (SearchMatch) adapterData;
            if (match.matchType == 1) {
                holder.nameView.setText(highlightMatch(label, match));
                holder.pkgNameView.setText(packageName);
            } else {
                holder.nameView.setText(label);
                holder.pkgNameView.setText(highlightMatch(packageName, match));
            }
        } else {
            holder.nameView.setText(label);
            holder.pkgNameView.setText(packageName);
        }

        // Joins versionName and installTime as "name(time)" with no space between them.
        String vf = app.versionName + "(" + app.installTime + ")";
        holder.versionView.setText(vf);

        ImageView iconView = holder.iconView;
        // iconUri holds the Uri behind getValue(); the fade listener is given this adapter and the
        // app.
        Uri iconUri = (Uri) app.iconUri.getValue();
        // Glide's load(Uri) applies the resource theme and the app-version/night-mode signature to
        // android.resource URIs itself.
        com.bumptech.glide.Glide.with(iconView).load(iconUri).listener(new ImageFadeListener(this, app)).into(iconView);

        var targetStr = "API " + app.targetSdk;
        holder.targetApiView.setText(targetStr);
        holder.nativeLibView.setText(app.dataDir);
        // The data-dir badge is hidden when dataDir is empty; the next three badges follow
        // enabled, hidden and running in turn.
        holder.nativeLibView.setVisibility(TextUtils.isEmpty(app.dataDir) ? View.GONE : View.VISIBLE);
        holder.reactNativeView.setVisibility(app.enabled ? View.VISIBLE : View.GONE);
        holder.flutterView.setVisibility(app.hidden ? View.VISIBLE : View.GONE);
        holder.unityView.setVisibility(app.running ? View.VISIBLE : View.GONE);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_installed_app, parent, false);
        AppViewHolder holder = new AppViewHolder(this, v);
        // On TV builds the overflow icon is hidden, and rows scale to 1.02 when focused.
        if (BuildFlags.isTv()) {
            holder.menuView.setVisibility(View.GONE);
            AppConfig.scaleOnFocus(1.02f, v);
        }
        return holder;
    }
}

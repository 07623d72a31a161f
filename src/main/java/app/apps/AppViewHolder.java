/*
 * Holds one app row's views and turns taps into actions. The constructor looks up every view once
 * and tints the badge backgrounds with an accent colour. It registers this holder as the click
 * listener for the row and its menu icon, and as the long-click listener for the row. A tap on the
 * row opens AppInfoActivity for the package, while the menu icon or a long press opens the
 * app-operations dialog. Each action looks the app up again by binding position, so taps arriving
 * while the row has no valid position are ignored.
 */
package app.apps;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import analyzer.DialogItemListener;
import appinfo.AppInfo;

import com.braronor.deviceinfp.R;
import com.velvonor.lib.appinfo.AppInfoActivity;

import app.common.AppPreferences;

public final class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    public static final int defaultFlag = 0;
    public final TextView nameView;
    public final TextView riskView;
    public final TextView pkgNameView;
    public final TextView versionView;
    public final ImageView iconView;
    public final TextView targetApiView;
    public final TextView nativeLibView;
    public final ImageView menuView;
    public final TextView reactNativeView;
    public final TextView flutterView;
    public final TextView unityView;
    public final AppListAdapter adapter;

    public AppViewHolder(AppListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // When the user's accent equals the default colorAccent, a colour made by d_2.r0 from
        // colorPrimary with 0.85 is used instead.
        int accentColor = AppPreferences.getAccentColor();
        if (accentColor == ContextCompat.getColor(itemView.getContext(), R.color.colorAccent)) {
            accentColor = com.bumptech.glide.d_2.r0(0.85f, ContextCompat.getColor(itemView.getContext(), R.color.colorPrimary));
        }
        nameView = itemView.findViewById(R.id.name);
        riskView = itemView.findViewById(R.id.risk_content);
        pkgNameView = itemView.findViewById(R.id.pkg_name);
        versionView = itemView.findViewById(R.id.version);
        iconView = itemView.findViewById(R.id.icon);
        targetApiView = itemView.findViewById(R.id.target_api);
        // Each badge background goes through c_2.V with the accent colour and then gets alpha 222
        // out of 255; the same steps repeat for the four other badges.
        Drawable d = com.bumptech.glide.c_2.V(targetApiView.getBackground(), accentColor);
        d.setAlpha(222);
        targetApiView.setBackground(d);
        nativeLibView = itemView.findViewById(R.id.native_lib);
        d = com.bumptech.glide.c_2.V(nativeLibView.getBackground(), accentColor);
        d.setAlpha(222);
        nativeLibView.setBackground(d);
        menuView = itemView.findViewById(R.id.iv_menu);
        reactNativeView = itemView.findViewById(R.id.reactnative);
        d = com.bumptech.glide.c_2.V(reactNativeView.getBackground(), accentColor);
        d.setAlpha(222);
        reactNativeView.setBackground(d);
        flutterView = itemView.findViewById(R.id.flutter);
        d = com.bumptech.glide.c_2.V(flutterView.getBackground(), accentColor);
        d.setAlpha(222);
        flutterView.setBackground(d);
        unityView = itemView.findViewById(R.id.unity);
        d = com.bumptech.glide.c_2.V(unityView.getBackground(), accentColor);
        d.setAlpha(222);
        unityView.setBackground(d);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        menuView.setOnClickListener(this);
    }

    /**
     * Stores the app in the fragment's selectedApp before showing the R.array.app_op items. Clicks
     * on those items go to a DialogItemListener built with 9 and the fragment.
     */
    public final void showOpsDialog(AppInfo app) {
        AppsFragment fragment = adapter.fragment;
        fragment.selectedApp = app;
        String[] ops = fragment.getResources().getStringArray(R.array.app_op);
        new AlertDialog.Builder(fragment.requireContext())
                .setItems(ops, new DialogItemListener(9, fragment))
                .show();
    }

    @Override
    public final void onClick(View v) {
        AppsFragment fragment = adapter.fragment;
        // getBindingAdapterPosition() is RecyclerView.NO_POSITION (-1) while the row is unbound or
        // being removed; getAppAt then returns null and the click is dropped.
        AppInfo app = AppsFragment.getAppAt(fragment, getBindingAdapterPosition());
        if (app == null) return;
        if (v == itemView) {
            AppInfoActivity.start(fragment.requireContext(), -1, app.packageName);
        } else if (v == menuView) {
            showOpsDialog(app);
        }
    }

    @Override
    public final boolean onLongClick(View v) {
        AppsFragment fragment = adapter.fragment;
        AppInfo app = AppsFragment.getAppAt(fragment, getBindingAdapterPosition());
        if (app == null) return false;
        showOpsDialog(app);
        return true;
    }
}

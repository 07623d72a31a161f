/*
 * Builds the system-information card and fills each labelled row in the constructor, all in one
 * text colour chosen once: the colorPrimary resource in the layout preview, otherwise the card
 * colour from AppPreferences. Most rows are read right away, preferring a system property when
 * Assertions.canReadSystemProps allows it and falling back to the matching Build field. Some rows
 * are handed off instead: API level runs inline or, on HarmonyOS, in the background; uptime is
 * posted to the view; the four feature rows are filled in the background. The two public helpers
 * turn a nullable Boolean into a label and build an extra name/value row in the same colour.
 */
package com.braronor.deviceinfo.card;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.braronor.deviceinfo.DeviceInfoApp;
import com.braronor.deviceinfp.R;

import app.card.runnables.SystemInfoTextRunnable;
import app.card.runnables.UiUpdateTask;
import androidx.work.impl.MultiTaskRunnable;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.common.AppPreferences;
import utils.DeviceInfoUtils;

import task.BackgroundTaskRunner;

import util.Assertions;

public class SystemInfoCard extends FrameLayout {

	/**
	 * Passed as the last argument of the API-level SystemInfoTextRunnable; the uptime runnable
	 * passes 1 instead.
	 */
	private static final int DEFAULT_VALUE = 0;

	/**
	 * Public and final so createKeyValueItem, and code outside the constructor, colour later rows
	 * the same as the ones filled here.
	 */
	public final int textColor;

	public SystemInfoCard(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);

		textColor = isInEditMode()
				? getContext().getResources().getColor(R.color.colorPrimary)
				: AppPreferences.INSTANCE.getCardColor();

		setBackgroundResource(R.drawable.bg_common_card);
		setElevation(getResources().getDimensionPixelSize(R.dimen.common_card_elevation));

		View.inflate(getContext(), R.layout.card_system_info, this);

		// View.inflate with this card as root attaches the layout under the card, so child 0 is
		// the layout's root; it is only used on the HarmonyOS API-level path.
		ViewGroup kvContainer = (ViewGroup) getChildAt(0);
		boolean hmos = DeviceInfoUtils.isHarmonyOs();
        
        // 1. Version Name
        TextView tvVersionName = findViewById(R.id.version_name);
        tvVersionName.setTextColor(textColor);
        // In the preview the name comes from a string array indexed by the SDK level; on a device
        // it comes from Assertions.getVersionName.
        String versionName = isInEditMode() ? getResources().getStringArray(R.array.android_version_names)[Build.VERSION.SDK_INT] :
                Assertions.getVersionName(DeviceInfoApp.appContext, Build.VERSION.SDK_INT);
        tvVersionName.setText(versionName);
        
        // On HarmonyOS the label changes and the SDK level is appended, so a name text "X" on SDK
        // 31 becomes "X (API31)", with no space before the number.
        if (hmos) {
            TextView tvVersionNameLabel = findViewById(R.id.version_name_label);
            tvVersionNameLabel.setText(R.string.compatible_with_android); 
            tvVersionName.setText(tvVersionName.getText() + " (API" + Build.VERSION.SDK_INT + ")");
        }

		// 2. API Level
		TextView tvAPILevel = findViewById(R.id.api_level);
		tvAPILevel.setTextColor(textColor);
		SystemInfoTextRunnable r = new SystemInfoTextRunnable(this, tvAPILevel, DEFAULT_VALUE);
		// Off HarmonyOS the runnable runs at once on the constructing thread; on HarmonyOS it is
		// wrapped in a UiUpdateTask together with the row container and run in the background.
		if (!hmos) r.run();
		else BackgroundTaskRunner.runInBackground(new UiUpdateTask(this, r, tvAPILevel, kvContainer, 2));
		
		// 3. Build Number
		TextView tvBuildNumber = findViewById(R.id.build_number);
		boolean flag = Assertions.canReadSystemProps();
		String string = null;
		// TextUtils.isEmpty treats null and "" alike, so either result of the property lookup
		// falls back to Build.DISPLAY.
		if (flag) {
			string = DeviceInfoUtils.getSystemProperty("DISPLAY");
			if (TextUtils.isEmpty(string)) string = Build.DISPLAY;
		} else string = Build.DISPLAY;
		tvBuildNumber.setText(string);
		tvBuildNumber.setTextColor(textColor);
		
		// 4. Build Time
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy HH:mm:ss z", Locale.getDefault());
		String buildTime;
		try {
			long time = Build.TIME;
			if (Assertions.canReadSystemProps()) {
				String timeProp = DeviceInfoUtils.getSystemProperty("TIME");
				if (timeProp != null) {
					try {
						long parsed = Long.parseLong(timeProp);
						// The property only replaces Build.TIME if it parses to a positive long:
						// "0", "-5" or non-numeric text all keep Build.TIME.
						if (parsed > 0) time = parsed;
					} catch (NumberFormatException ignored) {
						// fall back to Build.TIME
					}
				}
			}
			buildTime = dateFormat.format(time);
		} catch (Exception e) {
			// Any other exception thrown during lookup or formatting shows the "unknown" string
			// instead of a date.
			buildTime = getResources().getString(R.string.unknown);
		}
		TextView tvBuildTime = findViewById(R.id.build_time);
		tvBuildTime.setText(buildTime);
		tvBuildTime.setTextColor(textColor);

		TextView tvBuildID = findViewById(R.id.build_id);
		tvBuildID.setText(Build.ID);
		tvBuildID.setTextColor(textColor);

		// 5. Security Patch
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			TextView tvSecPatch = findViewById(R.id.security_patch_level);
			// Reuses the build-number variable; the property is only tried when system properties
			// are readable, and an empty result falls back to the Build field.
			if (!Assertions.canReadSystemProps()) string = Build.VERSION.SECURITY_PATCH;
			else {
				string = DeviceInfoUtils.getSystemProperty("SECURITY_PATCH");
				if (TextUtils.isEmpty(string)) string = Build.VERSION.SECURITY_PATCH;
			}
			tvSecPatch.setText(string);
			tvSecPatch.setTextColor(textColor);
		} else findViewById(R.id.security_patch_level_container).setVisibility(View.GONE);

		// 6. Bootloader
		string = Build.BOOTLOADER;
		// The whole row is hidden when the bootloader value is "unknown" in any letter case,
		// rather than displaying that text.
		if ("unknown".equalsIgnoreCase(string)) findViewById(R.id.boot_loader_container).setVisibility(View.GONE);
		else {
			TextView tvBootLoader = findViewById(R.id.boot_loader);
			tvBootLoader.setTextColor(textColor);
			tvBootLoader.setText(string);
		}

		// 7. Baseband
		TextView tvBasebandVer = findViewById(R.id.baseband);
		tvBasebandVer.setTextColor(textColor);
		tvBasebandVer.setText(Build.getRadioVersion());

		// 8. Language
		TextView tvLanguage = findViewById(R.id.language);
		tvLanguage.setTextColor(textColor);
		// getDisplayName gives the full locale name, such as "English (United States)", rather
		// than a tag like "en_US".
		tvLanguage.setText(Locale.getDefault().getDisplayName());

		// 9. Root Access
		TextView tvRooted = findViewById(R.id.root_access);
		tvRooted.setText(DeviceInfoUtils.isRooted() ? R.string.yes : R.string.no);
		tvRooted.setTextColor(textColor);

		// 10. Uptime
		TextView tvUptime = findViewById(R.id.system_uptime);
		tvUptime.setTextColor(textColor);
		tvUptime.setTextIsSelectable(false);
		r = new SystemInfoTextRunnable(this, tvUptime, 1);
		// post queues the runnable on the view's message queue instead of running it during
		// construction.
		post(r);

		// 11. Time Zone
		TextView tvTimeZone = findViewById(R.id.time_zone);
		tvTimeZone.setText(DeviceInfoUtils.getTimeZone());
		tvTimeZone.setTextColor(textColor);

		// 12. Features
		TextView tvSeamlessUpdate = findViewById(R.id.seamless_updates);
		tvSeamlessUpdate.setTextColor(textColor);
		TextView tvDynamicPartitions = findViewById(R.id.dynamic_partitions);
		tvDynamicPartitions.setTextColor(textColor);
		TextView tvSystemAsRoot = findViewById(R.id.system_as_root);
		tvSystemAsRoot.setTextColor(textColor);
		TextView tvProjectTreble = findViewById(R.id.project_treble);
		tvProjectTreble.setTextColor(textColor);
		// All four feature rows are filled by one MultiTaskRunnable run off the UI thread, so they
		// start with their layout text.
		BackgroundTaskRunner.runInBackground(new MultiTaskRunnable(
			this, tvSeamlessUpdate, tvDynamicPartitions, tvSystemAsRoot, tvProjectTreble, 2));
    }

    /**
     * null maps to "unknown"; otherwise the Boolean is unboxed only after that check and picks
     * supported or not supported.
     */
    public final String getSupportedLabel (Boolean supported) {
		if (supported == null) {
			return getContext().getString(R.string.unknown);
		}
		return getContext().getString(
			supported ? R.string.supported : R.string.not_supported
		);
	}

	public final View createKeyValueItem (LayoutInflater inflater,
															 @StringRes int name, String value) {
		// With a null parent, the row is returned detached and the caller must add it to a
		// container itself; only the value text takes textColor, while the label keeps its layout
		// colour.
		View itemView = inflater.inflate(R.layout.kvcard_item, null);
		TextView label = itemView.findViewById(R.id.name);
		label.setText(name);
		TextView valueTextView = itemView.findViewById(R.id.value);
		valueTextView.setText(value);
		valueTextView.setTextColor(textColor);
		return itemView;
	}
}

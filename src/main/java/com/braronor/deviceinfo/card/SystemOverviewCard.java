/*
 * Builds the overview header card: logo, Android version number, version name and release date.
 * Its background is tinted with the overview colour from AppPreferences, not the card colour.
 * Outside the layout preview, one MultiTaskRunnable fills all four views. It runs inline normally;
 * on HarmonyOS the logo is first swapped, padded and resized, and the same runnable then runs in
 * the background inside a UiUpdateTask.
 */
package com.braronor.deviceinfo.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.impl.MultiTaskRunnable;

import com.braronor.deviceinfp.R;

import app.card.runnables.UiUpdateTask;

import app.theme.DialogUtils;

import app.common.AppPreferences;
import utils.DeviceInfoUtils;

import task.BackgroundTaskRunner;

public class SystemOverviewCard extends FrameLayout {

	public SystemOverviewCard(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);

		int tint = isInEditMode()
				? getContext().getResources().getColor(R.color.colorPrimary)
				: AppPreferences.INSTANCE.getOverviewColor();
		setElevation(getResources().getDimensionPixelSize(R.dimen.common_card_elevation));
		setBackgroundResource(R.drawable.bg_common_card);
		// The tint list recolours the shared card background, so this card alone follows the
		// overview colour preference.
		setBackgroundTintList(DialogUtils.getTintList(tint));
		
		// create content views
		View.inflate(getContext(), R.layout.card_system_overview, this);
		if (!isInEditMode()) {
			// 1. System Logo
			ImageView ivLogo = findViewById(R.id.logo);
			// 2. Android Version Number
			TextView tvVersionNumber = findViewById(R.id.version_number);
			// 3. Android Version Name
			TextView tvVersionName = findViewById(R.id.version_name);
			// 4. Release Date
			TextView tvReleaseDate = findViewById(R.id.release_date);

			// Built once and reused on both paths, so the views are filled by the same code
			// whether it runs inline or in the background.
			MultiTaskRunnable r = new MultiTaskRunnable(this, ivLogo, tvVersionNumber, tvVersionName, tvReleaseDate, 3);
			if (!DeviceInfoUtils.isHarmonyOs()) r.run();
			else {
				// The HarmonyOS logo is set synchronously so it shows before the background task
				// fills the text rows.
				ivLogo.setImageResource(R.drawable.ic_hmos_white);
				int paddingParam = com.bumptech.glide.c_2.w(6.0F, getResources());
				ivLogo.setPadding(paddingParam, paddingParam, paddingParam, paddingParam);
				// The layout params come from the inflated layout; after the height change they
				// are passed back to setLayoutParams so the new height is applied.
				ViewGroup.LayoutParams params = ivLogo.getLayoutParams();
				params.height = com.bumptech.glide.c_2.w(60.0F, getResources());
				ivLogo.setLayoutParams(params);
				BackgroundTaskRunner.runInBackground(new UiUpdateTask(r, tvVersionNumber, tvVersionName, tvReleaseDate, 3));
			}
		}
    }
}

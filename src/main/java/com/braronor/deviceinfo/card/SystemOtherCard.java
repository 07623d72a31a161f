/*
 * Builds the card of runtime and kernel details in the same background and elevation style as the
 * other cards, tinting value text with the card colour from AppPreferences. Outside the layout
 * preview, each row is filled once from DeviceInfoUtils, the Java Runtime or System properties.
 * Kernel architecture and version fall back to the "unknown" string when missing or when the
 * lookup throws.
 */
package com.braronor.deviceinfo.card;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braronor.deviceinfo.DeviceInfoApp;
import com.braronor.deviceinfp.R;

import app.common.AppPreferences;
import utils.DeviceInfoUtils;

public class SystemOtherCard extends FrameLayout {

	public SystemOtherCard(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);

		int tint = isInEditMode()
				? getContext().getResources().getColor(R.color.colorPrimary)
				: AppPreferences.INSTANCE.getCardColor();
		setBackgroundResource(R.drawable.bg_common_card);
		setElevation(getResources().getDimensionPixelSize(R.dimen.common_card_elevation));

		// create content views
		View.inflate(getContext(), R.layout.card_system_other, this);
		// In the layout preview no row is filled, so the inflated layout's own text shows and the
		// tint goes unused.
		if (!isInEditMode()) {
			// 1. JVM
			TextView tvJVM = findViewById(R.id.jvm);
			tvJVM.setTextColor(tint);
			tvJVM.setText(DeviceInfoUtils.getJvmName());

			// 2. Java Runtime
			TextView tvJavaVer = findViewById(R.id.java_runtime);
			tvJavaVer.setTextColor(tint);
			tvJavaVer.setText(DeviceInfoUtils.getJavaRuntimeVersion());
			
			// 3. JVM Stack Size
			TextView tvStack = findViewById(R.id.jvm_stack_size);
			tvStack.setTextColor(tint);
			// Runtime.maxMemory is the largest heap size in bytes the runtime will try to use;
			// formatFileSize turns it into a short size string with a unit.
			String freeSize = Formatter.formatFileSize(DeviceInfoApp.appContext, Runtime.getRuntime().maxMemory());
			tvStack.setText(freeSize);

			// 4. Kernel Architecture
			TextView tvKernelArch = findViewById(R.id.kernel_arch);
			tvKernelArch.setTextColor(tint);
			String arch;
			try {
				// Only null counts as missing here, and any exception from the property lookup
				// also yields "unknown".
				arch = System.getProperty("os.arch");
				if (arch == null) {
					arch = DeviceInfoApp.appContext.getString(R.string.unknown);
				}
			} catch (Exception e) {
				arch = DeviceInfoApp.appContext.getString(R.string.unknown);
			}
			tvKernelArch.setText(arch);

			// 5. Kernel Version
			TextView tvKernelVer = findViewById(R.id.kernel);
			tvKernelVer.setTextColor(tint);
			String kernelVer;
			try {
				// Unlike the architecture row, an empty string also falls back to "unknown",
				// because TextUtils.isEmpty covers both null and "".
				kernelVer = System.getProperty("os.version");
				if(TextUtils.isEmpty(kernelVer)) {
					kernelVer = DeviceInfoApp.appContext.getString(R.string.unknown);
				}
			} catch (Exception e) {
				kernelVer = DeviceInfoApp.appContext.getString(R.string.unknown);
			}
			tvKernelVer.setText(kernelVer);

			// 6. OpenGL
			TextView tvOpenGL = findViewById(R.id.open_gl);
			tvOpenGL.setTextColor(tint);
			tvOpenGL.setText(DeviceInfoUtils.getOpenGlVersion());
			
			// 7. SELinux
			TextView tvSELinux = findViewById(R.id.se_linux);
			tvSELinux.setTextColor(tint);
			// Unlike the other lookups, this one gets the view's own context rather than
			// DeviceInfoApp.appContext.
			tvSELinux.setText(DeviceInfoUtils.getSeLinuxStatus(getContext()));
			
			// 8. OpenSSL 
			TextView tvOpenSSL = findViewById(R.id.openssl_version);
			tvOpenSSL.setTextColor(tint);
			tvOpenSSL.setText(DeviceInfoUtils.getOpenSslVersion());
		}
    }
}

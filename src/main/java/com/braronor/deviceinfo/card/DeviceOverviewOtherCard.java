package com.braronor.deviceinfo.card;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.braronor.deviceinfp.R;

import app.animation.ClickActionListener;
import app.card.runnables.CardState;
import app.card.runnables.DeviceIdUpdater;
import app.common.AppPreferences;
import task.BackgroundTaskRunner;

/**
 * The device's identifiers: Android ID, Google Services Framework ID (shown only when the device
 * has one) and the serial number, which needs READ_PHONE_STATE: until it is granted the row shows
 * a button that asks for it (ClickActionListener kind 3, through cardState's host fragment).
 */
public class DeviceOverviewOtherCard extends FrameLayout {
    public static final int companionMarker = 0;

    /** Set by the hosting PermissionFragment; ClickActionListener kind 3 asks through it. */
    public CardState cardState;
    public final int textColor;

    public DeviceOverviewOtherCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        textColor = isInEditMode()
                ? getContext().getResources().getColor(R.color.colorPrimary)
                : AppPreferences.getCardColor();
        setBackgroundResource(R.drawable.bg_common_card);
        setElevation(getResources().getDimensionPixelSize(R.dimen.common_card_elevation));
        View.inflate(getContext(), R.layout.card_device_overview_other, this);
        findViewById(R.id.btn_grant_phone).setOnClickListener(new ClickActionListener(3, this));
        if (!isInEditMode()) {
            loadIds();
        }
    }

    /** Reads the IDs off the main thread and shows them; call again after a grant. */
    public final void loadIds() {
        final Context context = getContext().getApplicationContext();
        updateSerial();
        BackgroundTaskRunner.runInBackground(() -> {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            BackgroundTaskRunner.post(new DeviceIdUpdater(this, textColor,
                    TextUtils.isEmpty(androidId) ? context.getString(R.string.unknown) : androidId, 1));
            String gsfId = readGsfId(context);
            if (gsfId != null) {
                BackgroundTaskRunner.post(new DeviceIdUpdater(this, textColor, gsfId, 0));
            }
        });
    }

    /** The serial row: the serial once READ_PHONE_STATE is granted, else the grant button. */
    @SuppressLint("HardwareIds")
    public final void updateSerial() {
        TextView serialView = findViewById(R.id.serial);
        View grant = findViewById(R.id.btn_grant_phone);
        serialView.setTextColor(textColor);
        boolean granted = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED;
        if (!granted) {
            serialView.setText(R.string.permission_required);
            grant.setVisibility(View.VISIBLE);
            return;
        }
        grant.setVisibility(View.GONE);
        String serial;
        try {
            serial = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL;
        } catch (SecurityException e) {
            // From Android 10 only privileged apps may read it.
            serial = null;
        }
        serialView.setText(TextUtils.isEmpty(serial) || Build.UNKNOWN.equals(serial)
                ? getContext().getString(R.string.unknown) : serial);
    }

    /** The GSF ID in hex from the Google Services provider, or null without Google services. */
    private static String readGsfId(Context context) {
        Uri uri = Uri.parse("content://com.google.android.gsf.gservices");
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, new String[]{"android_id"}, null)) {
            if (cursor == null || !cursor.moveToFirst() || cursor.getColumnCount() < 2) {
                return null;
            }
            String value = cursor.getString(1);
            return value == null ? null : Long.toHexString(Long.parseLong(value)).toUpperCase();
        } catch (RuntimeException e) {
            return null;
        }
    }
}

/*
 * A card view that colours its seven value rows with the stored card colour, fills six of them at
 * once from BatteryInfo's values and hands itself to a background task. update() can be called
 * again to refresh those rows. In the layout preview it uses the resource colour and reads
 * nothing.
 */
package com.braronor.deviceinfo.card;

import android.content.Context;
import android.os.BatteryManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.TaskRunnable;

import com.braronor.deviceinfp.R;

import app.common.AppPreferences;
import databinding.CardBatteryBinding;
import task.BackgroundTaskRunner;
import utils.BatteryInfo;

/**
 * The battery: level, status, health, technology, temperature, voltage and the design capacity
 * (read off the main thread, TaskRunnable kind 13 then BatteryCapacityUpdater).
 */
public class BatteryCard extends FrameLayout {
    public static final int cardId = 0;

    public final CardBatteryBinding binding;
    public final int textColor;

    public BatteryCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // In the layout preview (isInEditMode) the colour comes from the resources; at run time
        // from AppPreferences.
        textColor = isInEditMode()
                ? getContext().getResources().getColor(R.color.colorPrimary)
                : AppPreferences.getCardColor();
        setBackgroundResource(R.drawable.bg_common_card);
        setElevation(getResources().getDimensionPixelSize(R.dimen.common_card_elevation));
        binding = CardBatteryBinding.inflate(LayoutInflater.from(getContext()), this, true);
        for (TextView view : new TextView[]{binding.level, binding.status, binding.health, binding.technology,
                binding.temperature, binding.voltage, binding.capacity}) {
            view.setTextColor(textColor);
        }
        if (!isInEditMode()) {
            // update() leaves the capacity row unset; only the background task started next is
            // given the card.
            update();
            BackgroundTaskRunner.runInBackground(new TaskRunnable(13, this));
        }
    }

    /** Shows the battery's current state from the system's battery broadcast. */
    public final void update() {
        Context context = getContext();
        int level = BatteryInfo.getLevel();
        // A negative level reads as unknown; a level of 57 shows "57%".
        binding.level.setText(level < 0 ? context.getString(R.string.unknown) : level + "%");
        binding.status.setText(utils.DeviceInfoUtils.getStatusText(context, BatteryInfo.status));
        binding.health.setText(healthText(context, BatteryInfo.health));
        // A null or empty technology string shows unknown.
        binding.technology.setText(BatteryInfo.technology == null || BatteryInfo.technology.isEmpty()
                ? context.getString(R.string.unknown) : BatteryInfo.technology);
        binding.temperature.setText(BatteryInfo.formatTemperature(BatteryInfo.temperature));
        // The value is shown as read with " mV" after it, so 4200 becomes "4200 mV".
        binding.voltage.setText(BatteryInfo.voltage + " mV");
    }

    /**
     * Five BatteryManager health constants get their own string; any other value, such as
     * unspecified failure or unknown, shows unknown.
     */
    private static String healthText(Context context, int health) {
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_GOOD:
                return context.getString(R.string.battery_health_good);
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                return context.getString(R.string.battery_health_overheat);
            case BatteryManager.BATTERY_HEALTH_DEAD:
                return context.getString(R.string.battery_health_dead);
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                return context.getString(R.string.battery_health_over_voltage);
            case BatteryManager.BATTERY_HEALTH_COLD:
                return context.getString(R.string.battery_health_cold);
            default:
                return context.getString(R.string.unknown);
        }
    }
}

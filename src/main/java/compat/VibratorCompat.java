package compat;

import android.os.Build;
import android.os.VibrationEffect;

import androidx.annotation.RequiresApi;

/**
 * VibrationEffect helpers for Android 8 and later.
 */
public final class VibratorCompat {
    private VibratorCompat() {
    }

    /** A waveform of the given timings that repeats from its start until cancelled. */
    @RequiresApi(Build.VERSION_CODES.O)
    public static VibrationEffect waveform(long[] timings) {
        return VibrationEffect.createWaveform(timings, 0);
    }
}

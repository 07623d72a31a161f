/*
 * Draws a square polar sky plot. Either GNSS report type is copied into four parallel fixed-size
 * arrays, satelliteCount and started are set, and a redraw is requested. onDraw always draws the
 * grid, but satellites appear only after the first report. Each satellite's elevation sets its
 * distance from the centre, its azimuth sets its direction clockwise from north, and its signal
 * sets its colour. Both setters overwrite the same arrays from index 0.
 */
package com.braronor.deviceinfo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * The sky seen from the device: the horizon as the outer circle, 30° and 60° elevation rings,
 * north up; each satellite a dot at its azimuth and elevation, coloured by signal strength.
 */
public class GpsSkyView extends View {
    /**
     * Caps the preallocated arrays; a report with more satellites is cut to the first 256.
     */
    private static final int MAX_SATS = 256;

    /**
     * Stays false until the first report, so the empty grid is drawn without dots.
     */
    public boolean started;
    public int satelliteCount;
    private final float[] azimuths = new float[MAX_SATS];
    private final float[] elevations = new float[MAX_SATS];
    private final float[] snrs = new float[MAX_SATS];
    private final int[] svids = new int[MAX_SATS];
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint satPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GpsSkyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(Color.GRAY);
        gridPaint.setStrokeWidth(2f);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(24f);
    }

    /** Takes the satellites of a GNSS status report (API 24 and up). */
    public void setGnssStatus(GnssStatus status) {
        // getSatelliteCount can go past the array size, so the copy stops at MAX_SATS.
        int count = Math.min(status.getSatelliteCount(), MAX_SATS);
        for (int i = 0; i < count; i++) {
            azimuths[i] = status.getAzimuthDegrees(i);
            elevations[i] = status.getElevationDegrees(i);
            snrs[i] = status.getCn0DbHz(i);
            svids[i] = status.getSvid(i);
        }
        // Slots past the new count keep older values but are never drawn, because onDraw loops
        // only up to satelliteCount.
        satelliteCount = count;
        started = true;
        invalidate();
    }

    /** Takes the satellites of a legacy GpsStatus report. */
    @SuppressWarnings("deprecation")
    public void setSats(GpsStatus status) {
        int count = 0;
        // The iterable gives no count up front, so the cap is checked on each step.
        for (GpsSatellite sat : status.getSatellites()) {
            if (count >= MAX_SATS) {
                break;
            }
            azimuths[count] = sat.getAzimuth();
            elevations[count] = sat.getElevation();
            snrs[count] = sat.getSnr();
            svids[count] = sat.getPrn();
            count++;
        }
        satelliteCount = count;
        started = true;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // When the height is 0 or unconstrained, the width alone sets the size; for example, an
        // exact width of 600 with an exact height of 400 measures as 400×400.
        int size = height == 0 || MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? width : Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The 24 px inset leaves room for the "N" label above the circle; a 600 px view gets
        // centre 300 and radius 276.
        float radius = Math.min(cx, cy) - 24f;
        if (radius <= 0) {
            return;
        }
        canvas.drawCircle(cx, cy, radius, gridPaint);
        // These rings match the mapping below: elevation 30° lands at 2/3 of the radius and 60° at
        // 1/3.
        canvas.drawCircle(cx, cy, radius * 2f / 3f, gridPaint);
        canvas.drawCircle(cx, cy, radius / 3f, gridPaint);
        canvas.drawLine(cx - radius, cy, cx + radius, cy, gridPaint);
        canvas.drawLine(cx, cy - radius, cx, cy + radius, gridPaint);
        canvas.drawText("N", cx - 8f, cy - radius - 4f, textPaint);
        if (!started) {
            return;
        }
        // The dot grows with the view but never drops below 8 px; a radius of 276 gives 13.8.
        float dot = Math.max(8f, radius / 20f);
        for (int i = 0; i < satelliteCount; i++) {
            // Elevation 90° is the centre, 0° the horizon.
            float r = radius * (90f - Math.max(0f, Math.min(90f, elevations[i]))) / 90f;
            double angle = Math.toRadians(azimuths[i]);
            // Sine on x and minus cosine on y put 0° at the top and turn clockwise; azimuth 90°
            // puts the dot r pixels right of the centre.
            float x = cx + (float) (r * Math.sin(angle));
            float y = cy - (float) (r * Math.cos(angle));
            satPaint.setColor(colorForSignal(snrs[i]));
            canvas.drawCircle(x, y, dot, satPaint);
            canvas.drawText(String.valueOf(svids[i]), x + dot, y - dot, textPaint);
        }
    }

    /** Red below 10 dB-Hz, amber below 20, yellow below 30, green from 30. */
    public static int colorForSignal(float cn0) {
        // Legacy SNR values go through the same thresholds as C/N0; for example, 25 comes out
        // yellow and 30 comes out green.
        if (cn0 < 10f) {
            return Color.rgb(0xE5, 0x39, 0x35);
        }
        if (cn0 < 20f) {
            return Color.rgb(0xFB, 0x8C, 0x00);
        }
        if (cn0 < 30f) {
            return Color.rgb(0xFD, 0xD8, 0x35);
        }
        return Color.rgb(0x43, 0xA0, 0x47);
    }
}

package screenview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.Locale;

/**
 * Full-screen view of the display's size: a frame along the screen's edges with centimetre ticks
 * and, in the middle, the resolution, the density and the physical width, height and diagonal
 * computed from the display's real metrics.
 */
public final class ScreenSizeView extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScreenSizeView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(2f);
        linePaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        canvas.drawRect(1, 1, width - 1, height - 1, linePaint);

        DisplayMetrics metrics = new DisplayMetrics();
        getDisplay().getRealMetrics(metrics);
        // One centimetre in pixels along each axis, for the ticks on the top and left edges.
        float cmX = metrics.xdpi / 2.54f;
        float cmY = metrics.ydpi / 2.54f;
        for (float x = cmX; x < width; x += cmX) {
            canvas.drawLine(x, 0, x, 24, linePaint);
        }
        for (float y = cmY; y < height; y += cmY) {
            canvas.drawLine(0, y, 24, y, linePaint);
        }

        float widthInch = metrics.widthPixels / metrics.xdpi;
        float heightInch = metrics.heightPixels / metrics.ydpi;
        double diagonal = Math.sqrt(widthInch * widthInch + heightInch * heightInch);
        String[] lines = {
                metrics.widthPixels + " x " + metrics.heightPixels + " px",
                metrics.densityDpi + " dpi",
                String.format(Locale.getDefault(), "%.2f x %.2f in (%.1f x %.1f cm)",
                        widthInch, heightInch, widthInch * 2.54f, heightInch * 2.54f),
                String.format(Locale.getDefault(), "%.2f in", diagonal),
        };
        float lineHeight = textPaint.getTextSize() * 1.6f;
        float y = height / 2f - lineHeight * (lines.length - 1) / 2f;
        for (String line : lines) {
            canvas.drawText(line, width / 2f, y, textPaint);
            y += lineHeight;
        }
    }
}

/*
 * Fills its height with count horizontal bars that get lighter from top to bottom. Nothing is
 * drawn until setCount sets a count of 1 or more, since count starts at -1.
 */
package view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public final class GrayBarView extends View {
    public int count = -1;
    public final Paint paint = new Paint(1);

    public GrayBarView(Context context) {
        super(context);
    }

    public final int getCount() {
        return this.count;
    }

    // Draws horizontal bars stepping from black towards white
    @Override
    public final void onDraw(Canvas canvas) {
        int total = this.count;
        if (total >= 1) {
            // The height is split and rounded up: height 100 with count 3 gives 34 px bars at tops
            // 0, 34 and 68, and the last bar runs past the bottom edge.
            int barHeight = (int) Math.ceil((double) ((((float) getHeight()) * 1.0f) / ((float) total) * 1.0f));
            int index = 0;
            while (true) {
                int current = this.count;
                if (index < current) {
                    // The integer step is 256/count: count 3 gives grays 0, 85 and 170, so the
                    // bottom bar never reaches white. Counts above 256 give a step of 0 and
                    // all-black bars.
                    int gray = (256 / current) * index;
                    this.paint.setColor(Color.rgb(gray, gray, gray));
                    int top = index * barHeight;
                    canvas.drawRect(0.0f, (float) top, (float) getWidth(), (float) (top + barHeight), this.paint);
                    index++;
                } else {
                    return;
                }
            }
        }
    }

    public final void setCount(int count) {
        this.count = count;
        invalidate();
    }
}

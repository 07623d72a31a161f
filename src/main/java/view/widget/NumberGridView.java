/*
 * Test pattern on a solid background: a grid of 28 numbered gray squares, each an outlined box
 * with a filled center and a number label below it. onSizeChanged records the size that onDraw
 * lays out against, and a 30 px margin is kept on every side. The grid is 7 wide when the content
 * is wider than tall, and 4 wide otherwise. Box shades shift by 3 per cell and run light on a
 * white background and dark on any other.
 */
package view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public final class NumberGridView extends View {
    public int backgroundColor;
    public final Paint boxPaint;
    public int height;
    public final Paint textPaint;
    public int width;

    public NumberGridView(Context context) {
        super(context);
        this.boxPaint = new Paint(1);
        this.textPaint = new Paint(1);
        // -1 is opaque white, the exact value onDraw tests for to choose light boxes.
        this.backgroundColor = -1;
        this.textPaint.setColor(-16777216);
    }

    // Draws a 7x4 (or 4x7) grid of numbered gray boxes inside a 30px margin
    @Override
    public final void onDraw(Canvas canvas) {
        canvas.drawColor(this.backgroundColor);
        int contentWidth = this.width - 60;
        int contentHeight = this.height - 60;
        int columns;
        int rows;
        // Example: a 760x460 view leaves 700x400 of content, giving 7 columns by 4 rows of 100x100
        // cells, with 60 px boxes centered by 20 px offsets.
        if (contentWidth > contentHeight) {
            columns = 7;
            rows = 4;
        } else {
            columns = 4;
            rows = 7;
        }
        int cellWidth = contentWidth / columns;
        int cellHeight = contentHeight / rows;
        int boxSize = (int) (Math.min(cellWidth, cellHeight) * 0.6);
        int offsetX = (cellWidth - boxSize) / 2;
        int offsetY = (cellHeight - boxSize) / 2;
        this.textPaint.setTextSize(boxSize / 7);
        // Integer math places the label 6/5 of the box size below the box top: for a 60 px box
        // that is 72, plus half the 8 px text size, a baseline of 76, just under the box.
        float labelOffset = boxSize * 6 / 5;
        int textBaseline = (int) (this.textPaint.getTextSize() / 2.0f + labelOffset);
        int shade = 0;
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                int left = column * cellWidth + 30 + offsetX;
                int top = row * cellHeight + 30 + offsetY;
                int gray;
                if (this.backgroundColor == -1) {
                    // shade grows by 3 per cell and reaches 81 at the 28th, so grays stay within
                    // 156..255 on white and 0..99 otherwise.
                    gray = 255 - column * row - shade;
                } else {
                    gray = column * row + shade;
                }
                shade += 3;
                this.boxPaint.setColor(Color.rgb(gray, gray, gray));
                this.boxPaint.setStyle(Paint.Style.STROKE);
                this.boxPaint.setStrokeWidth(boxSize / 5);
                float x = left;
                canvas.drawRect(x, top, left + boxSize, top + boxSize, this.boxPaint);
                this.boxPaint.setStyle(Paint.Style.FILL);
                int inner = boxSize / 4;
                int outer = boxSize * 3 / 4;
                canvas.drawRect(left + inner, inner + top, left + outer, outer + top, this.boxPaint);
                String label = String.valueOf(row * columns + column + 1);
                canvas.drawText(label, (boxSize - this.textPaint.measureText(label)) / 2.0f + x, top + textBaseline, this.textPaint);
            }
        }
    }

    @Override
    public final void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
        this.width = newWidth;
        this.height = newHeight;
    }
}

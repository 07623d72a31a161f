/*
 * Records a shape as replayable path operations plus a parallel list of shadow operations. It
 * tracks the start point, the current end point and the heading, so each new segment knows where
 * it begins.
 */
package shape.render;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

public final class ShapePath {
    public final ArrayList operations = new ArrayList();
    public final ArrayList shadowOperations = new ArrayList();
    public float currentAngle;
    public float endAngle;

    public float endX;
    public float endY;
    public float startX;
    public float startY;

    public ShapePath() {
        reset(0.0f, 0.0f, 270.0f, 0.0f);
    }

    public final void addRotation(float angle) {
        float previousAngle = this.currentAngle;
        if (previousAngle == angle) {
            return;
        }
        // Sweep is the clockwise turn from the current heading, so 270 to 0 gives 90. Turns over
        // 180, such as 0 to 270, are dropped and leave currentAngle unchanged.
        float sweep = ((angle - previousAngle) + 360.0f) % 360.0f;
        if (sweep > 180.0f) {
            return;
        }
        ArcOperation arcOperation = new ArcOperation(this.endX, this.endY, this.endX, this.endY);
        arcOperation.startAngle = this.currentAngle;
        arcOperation.sweepAngle = sweep;
        // The arc goes only into the shadow list, so drawTo, which replays operations, never draws
        // it.
        this.shadowOperations.add(new ArcShadowOperation(arcOperation));
        this.currentAngle = angle;
    }

    public final void drawTo(Matrix matrix, Path path) {
        ArrayList arrayList = this.operations;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ((PathOperation) arrayList.get(i)).applyToPath(matrix, path);
        }
    }

    public final void lineTo(float x, float y) {
        LineOperation lineOperation = new LineOperation();
        lineOperation.x = x;
        lineOperation.y = y;
        this.operations.add(lineOperation);
        AngleOperation angleOperation = new AngleOperation(lineOperation, this.endX, this.endY);
        // The new heading is 270 plus the angle from the old end point to the new point, and
        // addRotation first records the turn to it.
        float rotation = 270.0f + angleOperation.getAngle();
        float newAngle = 270.0f + angleOperation.getAngle();
        addRotation(rotation);
        this.shadowOperations.add(angleOperation);
        this.currentAngle = newAngle;
        this.endX = x;
        this.endY = y;
    }

    public final void reset(float x, float y, float angle, float sweep) {
        this.startX = x;
        this.startY = y;
        this.endX = x;
        this.endY = y;
        this.currentAngle = angle;
        // endAngle wraps below 360, so angle 270 with sweep 180 gives 90.
        this.endAngle = (angle + sweep) % 360.0f;
        this.operations.clear();
        this.shadowOperations.clear();
    }
}

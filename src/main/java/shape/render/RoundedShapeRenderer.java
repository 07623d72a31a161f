/*
 * Builds the outline path of a rectangle whose four corners and four sides are each shaped by a
 * treatment object on the host, and optionally records shadow operations for each piece. A first
 * pass shapes every corner and computes two transforms per corner. A second pass joins the corners
 * into the output, shapes each side to span the gap to the next corner, and moves sides that
 * overlap a corner into a separate path that is unioned in at the end. Scratch paths, matrices and
 * shapes are fields reused by every call.
 */
package shape.render;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import shape.AccountInfo;
import shape.render.CornerTreatment;

import java.util.ArrayList;

public final class RoundedShapeRenderer {
    /**
     * Per-corner shapes indexed from top-right clockwise, rebuilt on each buildPath call.
     */
    public final ShapePath[] edgeShapes = new ShapePath[4];
    /**
     * Per corner, the transform that places the corner shape at the rectangle's corner point.
     */
    public final Matrix[] edgeTransforms = new Matrix[4];
    /**
     * Per corner, the transform that places the following side's shape at the point where that
     * corner shape ends.
     */
    public final Matrix[] cornerTransforms = new Matrix[4];
    public final PointF tempPoint = new PointF();
    /**
     * Collects sides that overlap a corner; closed and unioned into the output at the end.
     */
    public final Path edgePath = new Path();
    public final Path rectPath = new Path();
    public final ShapePath scratchShape = new ShapePath();
    public final float[] tempPoints = new float[2];
    public final float[] tempPoints2 = new float[2];
    public final Path cornerPath = new Path();
    public final Path intersectPath = new Path();
    /**
     * Set to true in the constructor and never changed, so overlap checks always run.
     */
    public final boolean intersectionEnabled;

    public RoundedShapeRenderer() {
        this.intersectionEnabled = true;
        for (int i = 0; i < 4; i++) {
            ShapePath[] shapePathArr = this.edgeShapes;
            shapePathArr[i] = new ShapePath();
            this.edgeTransforms[i] = new Matrix();
            this.cornerTransforms[i] = new Matrix();
        }
    }

    /**
     * Overwrites path with the outline for rectF. When accountInfo is null, no shadow operations
     * are recorded. interpolation is passed unchanged to every corner and side treatment.
     */
    public final void buildPath(ShadowViewHost shadowViewHost, float interpolation, RectF rectF, AccountInfo accountInfo, Path path) {
        CornerTreatment cornerTreatment;
        AngularCornerTreatment angularCornerTreatment;
        EdgeTreatment edgeTreatment;
        path.rewind();
        this.edgePath.rewind();
        this.rectPath.rewind();
        this.rectPath.addRect(rectF, Path.Direction.CW);
        Matrix[] cornerMatrices = this.cornerTransforms;
        float[] points = this.tempPoints;
        Matrix[] edgeMatrices = this.edgeTransforms;
        ShapePath[] shapes = this.edgeShapes;
        // Corners are numbered clockwise from the top-right one.
        int corner = 0;
        while (corner < 4) {
            if (corner == 1) {
                angularCornerTreatment = shadowViewHost.bottomRightCornerSize;
            } else if (corner == 2) {
                angularCornerTreatment = shadowViewHost.bottomLeftCornerSize;
            } else if (corner != 3) {
                angularCornerTreatment = shadowViewHost.topRightCornerSize;
            } else {
                angularCornerTreatment = shadowViewHost.topLeftCornerSize;
            }
            if (corner == 1) {
                cornerTreatment = shadowViewHost.bottomRightCorner;
            } else if (corner == 2) {
                cornerTreatment = shadowViewHost.bottomLeftCorner;
            } else if (corner != 3) {
                cornerTreatment = shadowViewHost.topRightCorner;
            } else {
                cornerTreatment = shadowViewHost.topLeftCorner;
            }
            // The size comes from the matching CornerSize field measured against rectF, and the
            // shape is written into shapes[corner] in its own local frame.
            cornerTreatment.buildCornerPath(interpolation, angularCornerTreatment.getSize(rectF), shapes[corner]);
            int next = corner + 1;
            // Corners 0 to 3 get rotations of 90, 180, 270 and 0 degrees, so top-right turns 90
            // and top-left stays unrotated.
            float rotation = next % 4 * 90;
            edgeMatrices[corner].reset();
            PointF pointF = this.tempPoint;
            if (corner == 1) {
                pointF.set(rectF.right, rectF.bottom);
            } else if (corner == 2) {
                pointF.set(rectF.left, rectF.bottom);
            } else if (corner != 3) {
                pointF.set(rectF.right, rectF.top);
            } else {
                pointF.set(rectF.left, rectF.top);
            }
            edgeMatrices[corner].setTranslate(pointF.x, pointF.y);
            edgeMatrices[corner].preRotate(rotation);
            points[0] = shapes[corner].endX;
            points[1] = shapes[corner].endY;
            // The corner's end point, mapped into rectangle coordinates, becomes the origin of
            // that corner's side transform, which uses the same rotation.
            edgeMatrices[corner].mapPoints(points);
            cornerMatrices[corner].reset();
            cornerMatrices[corner].setTranslate(points[0], points[1]);
            cornerMatrices[corner].preRotate(rotation);
            corner = next;
        }
        // Join the corners with edges; edges that overlap a corner are collected separately and merged at the end.
        int edge = 0;
        while (edge < 4) {
            points[0] = shapes[edge].startX;
            points[1] = shapes[edge].startY;
            edgeMatrices[edge].mapPoints(points);
            if (edge == 0) {
                // The first corner starts the contour, and each later corner is joined by a
                // straight line from the previous side's end.
                path.moveTo(points[0], points[1]);
            } else {
                path.lineTo(points[0], points[1]);
            }
            shapes[edge].drawTo(edgeMatrices[edge], path);
            if (accountInfo != null) {
                ShapePath shapePath = shapes[edge];
                Matrix matrix = edgeMatrices[edge];
                ((ShadowViewDelegate) accountInfo.delegate).dirtyOperations.set(edge, false);
                ShapeOperation[] shapeOperationArr = ((ShadowViewDelegate) accountInfo.delegate).cornerOperations;
                // Turns the shadow heading to endAngle, then snapshots the operations and a copy
                // of the matrix, because both are rewritten on the next call.
                shapePath.addRotation(shapePath.endAngle);
                Matrix matrixCopy = new Matrix(matrix);
                ArrayList arrayList = new ArrayList(shapePath.shadowOperations);
                shapeOperationArr[edge] = new TransformedPath(arrayList, matrixCopy);
            }
            int next = edge + 1;
            int nextEdge = next % 4;
            ShapePath currentShape = shapes[edge];
            points[0] = currentShape.endX;
            points[1] = currentShape.endY;
            edgeMatrices[edge].mapPoints(points);
            float[] nextPoints = this.tempPoints2;
            ShapePath nextShape = shapes[nextEdge];
            nextPoints[0] = nextShape.startX;
            nextPoints[1] = nextShape.startY;
            edgeMatrices[nextEdge].mapPoints(nextPoints);
            // Side length is the gap from this corner's end to the next corner's start, less 0.001
            // and floored at 0, so a 79-unit gap gives 78.999 and touching corners give 0.
            float edgeLength = Math.max(((float) Math.hypot(points[0] - nextPoints[0], points[1] - nextPoints[1])) - 0.001f, 0.0f);
            ShapePath endShape = shapes[edge];
            points[0] = endShape.endX;
            points[1] = endShape.endY;
            edgeMatrices[edge].mapPoints(points);
            // Sides 1 and 3 run horizontally, so their offset is measured on x from the centre;
            // sides 0 and 2 are measured on y. A rect spanning x 0 to 100 with corner 1 ending at
            // x 90 gives 40.
            float centerDistance = Math.abs((edge == 1 || edge == 3 ? rectF.centerX() - points[0] : rectF.centerY() - points[1]));
            ShapePath edgeShape = this.scratchShape;
            // Each side starts fresh at the origin with heading 270 in its corner-end frame.
            edgeShape.reset(0.0f, 0.0f, 270.0f, 0.0f);
            if (edge == 1) {
                edgeTreatment = shadowViewHost.bottomEdge;
            } else if (edge == 2) {
                edgeTreatment = shadowViewHost.leftEdge;
            } else if (edge != 3) {
                edgeTreatment = shadowViewHost.rightEdge;
            } else {
                edgeTreatment = shadowViewHost.topEdge;
            }
            edgeTreatment.buildEdgePath(edgeLength, centerDistance, interpolation, edgeShape);
            Path clipPath = this.cornerPath;
            clipPath.reset();
            edgeShape.drawTo(cornerMatrices[edge], clipPath);
            // A side that overlaps either neighbouring corner, or whose treatment forces it, goes
            // into edgePath; any other side continues the main contour.
            if (this.intersectionEnabled && (edgeTreatment.forceIntersection() || edgeIntersects(clipPath, edge) || edgeIntersects(clipPath, nextEdge))) {
                clipPath.op(clipPath, this.rectPath, Path.Op.DIFFERENCE);
                points[0] = edgeShape.startX;
                points[1] = edgeShape.startY;
                cornerMatrices[edge].mapPoints(points);
                // moveTo opens a new contour at the side's mapped start, so the side is not joined
                // to the main outline.
                this.edgePath.moveTo(points[0], points[1]);
                edgeShape.drawTo(cornerMatrices[edge], this.edgePath);
            } else {
                edgeShape.drawTo(cornerMatrices[edge], path);
            }
            if (accountInfo != null) {
                Matrix matrix2 = cornerMatrices[edge];
                ((ShadowViewDelegate) accountInfo.delegate).dirtyOperations.set(edge + 4, false);
                ShapeOperation[] shapeOperationArr2 = ((ShadowViewDelegate) accountInfo.delegate).edgeOperations;
                edgeShape.addRotation(edgeShape.endAngle);
                Matrix matrixCopy2 = new Matrix(matrix2);
                ArrayList arrayList2 = new ArrayList(edgeShape.shadowOperations);
                shapeOperationArr2[edge] = new TransformedPath(arrayList2, matrixCopy2);
            }
            edge = next;
        }
        path.close();
        this.edgePath.close();
        // When no side overlapped a corner, the union is skipped and path stays as built.
        if (this.edgePath.isEmpty()) {
            return;
        }
        path.op(this.edgePath, Path.Op.UNION);
    }

    // Checks whether the given path still overlaps the corner shape at the given index.
    public final boolean edgeIntersects(Path path, int index) {
        // Draws the corner at index with its corner transform, then replaces path in place with
        // its intersection with that corner shape.
        this.intersectPath.reset();
        this.edgeShapes[index].drawTo(this.edgeTransforms[index], this.intersectPath);
        RectF rectF = new RectF();
        path.computeBounds(rectF, true);
        this.intersectPath.computeBounds(rectF, true);
        path.op(this.intersectPath, Path.Op.INTERSECT);
        path.computeBounds(rectF, true);
        // The first two bounds computations are overwritten; only the bounds of the intersection
        // decide the result, which is true when they are non-empty.
        return !rectF.isEmpty() || rectF.width() > 1.0f && rectF.height() > 1.0f;
    }
}

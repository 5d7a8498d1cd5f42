/*
 * Holds one shape's mutable drawing state: alpha, clip holder, child list, matrix and transform
 * data.
 */
package app.svga.shape;

import android.graphics.Matrix;

import java.util.List;

import app.holder.TypedHolder;
import transform.ShapeTransformData;

public final class ShapeState {
    public double alpha;
    public TypedHolder clip;
    public List children;
    public Matrix matrix;
    public ShapeTransformData style;
}

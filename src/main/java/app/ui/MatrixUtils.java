/*
 * Helpers around two bounded pools of Matrix and RectF objects; callers obtain a matrix, use it
 * and recycle it, and at most 16 returned matrices are kept.
 */
package app.ui;

import android.graphics.Matrix;

import java.util.LinkedList;

public abstract class MatrixUtils {
    /**
     * Returns just the X and Y scale entries, indices 0 and 4; a null matrix gives {0, 0}.
     */
    public static final float[] getMatrixValues(Matrix scaleMatrix) {
        if (scaleMatrix == null) {
            return new float[2];
        }
        float[] values = new float[9];
        scaleMatrix.getValues(values);
        return new float[]{values[0], values[4]};
    }

    public static final void recycleMatrix(Matrix scaleMatrix) {
        TypedPool pool = matrixPool;
        if (scaleMatrix != null) {
            LinkedList list = (LinkedList) pool.pool;
            if (list.size() < 16) {
                list.offer(scaleMatrix);
                return;
            }
            return;
        }
        pool.getClass();
    }

    public static final Matrix obtainMatrix() {
        return (Matrix) matrixPool.obtain();
    }

    /**
     * With a null source the pooled matrix is returned unchanged.
     */
    public static final Matrix copyMatrix(Matrix matrix) {
        Matrix matrix2 = (Matrix) matrixPool.obtain();
        if (matrix != null) {
            matrix2.set(matrix);
        }
        return matrix2;
    }

    public static final TypedPool matrixPool = new TypedPool(0);
    public static final TypedPool rectPool = new TypedPool(1);
}

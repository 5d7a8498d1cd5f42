/*
 * Supplies and clears pooled objects by kind: kind 0 makes Matrix objects, any other kind RectF;
 * reset clears an object in place and returns the same instance.
 */
package app.ui;

import app.pool.AdapterDelegate;

import android.graphics.Matrix;
import android.graphics.RectF;

public final class TypedPool extends AdapterDelegate {
    public final int kind;
    public TypedPool(int kind) {
        super(2);
        this.kind = kind;
    }

    @Override // app.pool.AdapterDelegate
    public final Object create() {
        switch(this.kind) {
            case 0:
                return new Matrix();
            default:
                return new RectF();
        }
    }

    @Override // app.pool.AdapterDelegate
    public final Object reset(Object obj) {
        switch(this.kind) {
            case 0:
                Matrix matrix = (Matrix) obj;
                // reset returns the matrix to identity, so a reused matrix carries no old
                // transform.
                matrix.reset();
                return matrix;
            default:
                RectF rect = (RectF) obj;
                rect.setEmpty();
                return rect;
        }
    }
}

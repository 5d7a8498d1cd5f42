/*
 * A Key that turns a resource into another one at a target width and height.
 */
package app.image2;

import app.engine.ReferenceValue;

import android.content.Context;

public interface Transformation extends Key {
    ReferenceValue transform(Context context, ReferenceValue referenceValue, int i, int i2);
}

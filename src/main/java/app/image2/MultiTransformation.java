/*
 * Chains transformations in order, passing each one's output to the next and returning the final
 * result. The cache key, equals and hashCode all come from the list, so two chains match only when
 * they hold equal transformations in the same order.
 */
package app.image2;

import app.engine.ReferenceValue;

import android.content.Context;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class MultiTransformation implements Transformation {
    public final List transformations;

    public MultiTransformation(Transformation... transformationArr) {
        // An empty chain is rejected, so transform always runs at least one step.
        if (transformationArr.length == 0) {
            throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
        }
        // Arrays.asList wraps the given array as a fixed-size list.
        this.transformations = Arrays.asList(transformationArr);
    }

    @Override
    public final ReferenceValue transform(Context context, ReferenceValue resource, int outWidth, int outHeight) {
        ReferenceValue referenceValue;
        Iterator it = this.transformations.iterator();
        ReferenceValue referenceValue2 = resource;
        while (it.hasNext()) {
            referenceValue = ((Transformation) it.next()).transform(context, referenceValue2, outWidth, outHeight);
            // An intermediate result is recycled once the next step returns something different.
            // The caller's input is never recycled here, and neither is a value a step hands back
            // unchanged. For example, with input R, step 1 gives X and R is kept; step 2 gives Y,
            // and because X is neither R nor Y, X is recycled and Y is returned.
            if (referenceValue2 != null && !referenceValue2.equals(resource) && !referenceValue2.equals(referenceValue)) {
                referenceValue2.recycle();
            }
            referenceValue2 = referenceValue;
        }
        return referenceValue2;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Each transformation adds to the digest in list order, so reordering the chain changes
        // the key.
        Iterator it = this.transformations.iterator();
        while (it.hasNext()) {
            ((Transformation) it.next()).updateDiskCacheKey(messageDigest);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof MultiTransformation) {
            return this.transformations.equals(((MultiTransformation) obj).transformations);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.transformations.hashCode();
    }
}

/*
 * A single suspend-style call that delivers a Size through the given Continuation.
 */
package app.image.size;

import kotlin.coroutines.Continuation;

public interface DimensionResolver {

    Object resolve(Continuation<? super Size> continuation);

}

package app.decode;

import app.coroutine.CoroutineContinuation;

/**
 * Produces a result for some data.
 */
public interface Decoder {
    /**
     * DrawableDecoder returns its result directly and never uses the continuation.
     */
    Object decode(CoroutineContinuation continuation);
}

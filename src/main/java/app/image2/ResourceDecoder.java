/*
 * Decodes a source object at a requested width and height; handles reports whether it can do so.
 */
package app.image2;

import app.engine.ReferenceValue;

import java.io.IOException;

public interface ResourceDecoder {
    ReferenceValue decode(Object obj, int i, int i2, Options options) throws IOException;

    boolean handles(Object obj, Options options) throws IOException;
}

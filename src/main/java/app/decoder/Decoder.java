/*
 * Extends the Codec contract with a playback-position setter.
 */
package app.decoder;

import codec.Codec;

public interface Decoder extends Codec {
    void setPositionUs(long j);
}

/*
 * Input buffer with an extra timeUs, which BufferDecoder uses as the output's time offset unless
 * it is Long.MAX_VALUE.
 */
package app.decoder;

import codec.InputBuffer;

public class DecoderInputBuffer extends InputBuffer {
    public long timeUs;

    public DecoderInputBuffer(int i) {
        super(i);
    }
}

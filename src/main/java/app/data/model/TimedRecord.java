/*
 * A decoder sample buffer that also carries a public long offset.
 */
package app.data.model;

import decoder.SampleBuffer;

public final class TimedRecord extends SampleBuffer {

    public long offset;

    public TimedRecord(int mode) {
        super(mode);
    }

}

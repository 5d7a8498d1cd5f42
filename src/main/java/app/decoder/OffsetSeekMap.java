/*
 * Acts both as a decoder output buffer and as a SeekMap that forwards every query to an upstream
 * SeekMap, shifting times by timeOffsetUs. init fills it after a decode, and recycle clears it
 * and, depending on mode, hands it back to a BufferDecoder, a BufferPool or a BufferQueue. The
 * getClass calls make queries made before init or after recycle fail with NullPointerException,
 * because upstream is null then.
 */
package app.decoder;

import app.room.dialog.CallbackAdapter2;

import codec.OutputBuffer;

import common.LogUtil;

import pool.BufferPool;

import queue.BufferQueue;

import java.util.ArrayDeque;
import java.util.List;

public final class OffsetSeekMap extends OutputBuffer implements SeekMap {
    public SeekMap upstream;
    /**
     * Subtracted from times on the way in and added on the way out, e.g. offset 1000 sends a query
     * at 1500 to upstream 500 and turns an upstream time of 500 into 1500.
     */
    public long timeOffsetUs;

    /**
     * Fixed at construction: 0 means a BufferDecoder owner, 1 a CallbackAdapter2 whose target is a
     * BufferPool, and any other value a BufferQueue.
     */
    public final int mode;
    public Object owner;

    public OffsetSeekMap() {
        super();
        this.mode = 1;
    }

    @Override
    public final int getIndexForTimeUs(long j) {
        SeekMap seekMap = this.upstream;
        seekMap.getClass();
        return seekMap.getIndexForTimeUs(j - this.timeOffsetUs);
    }

    @Override
    public final long getTimeUsForIndex(int i) {
        SeekMap seekMap = this.upstream;
        seekMap.getClass();
        return seekMap.getTimeUsForIndex(i) + this.timeOffsetUs;
    }

    // Clears this buffer and hands it back to whichever owner the mode stands for.
    @Override
    public final void recycle() {
        switch (this.mode) {
            // Pushes this buffer onto the decoder's free stack and wakes the decoder if inputs are
            // waiting, since a free output was its missing condition.
            case 0:
                BufferDecoder bufferDecoder = (BufferDecoder) this.owner;
                synchronized (bufferDecoder.lock) {
                    this.flags = 0;
                    this.upstream = null;
                    OutputBuffer[] outputBufferArr = bufferDecoder.outputBuffers;
                    int i = bufferDecoder.availableOutputCount;
                    bufferDecoder.availableOutputCount = i + 1;
                    outputBufferArr[i] = this;
                    if (!bufferDecoder.queuedInputs.isEmpty() && bufferDecoder.availableOutputCount > 0) {
                        bufferDecoder.lock.notify();
                        return;
                    }
                    return;
                }
            case 1:
                // Pool owners are reached through the adapter's target, and the cleared buffer is
                // added to its buffers collection.
                BufferPool bufferPool = (BufferPool) ((CallbackAdapter2) this.owner).target;
                bufferPool.getClass();
                this.flags = 0;
                this.upstream = null;
                bufferPool.buffers.add(this);
                return;
            default:
                ArrayDeque arrayDeque = ((BufferQueue) this.owner).availableBuffers;
                // The queue may hold at most one free buffer before this one is added and must not
                // already contain it.
                LogUtil.checkState(arrayDeque.size() < 2);
                LogUtil.checkArgument(!arrayDeque.contains(this));
                this.flags = 0;
                this.upstream = null;
                arrayDeque.addFirst(this);
                return;
        }
    }

    /**
     * j is the buffer time and the default offset; j2 replaces the offset unless it is
     * Long.MAX_VALUE, e.g. init(2000, map, 500) gives timeUs 2000 and offset 500.
     */
    public final void init(long j, SeekMap seekMap, long j2) {
        this.timeUs = j;
        this.upstream = seekMap;
        if (j2 != Long.MAX_VALUE) {
            j = j2;
        }
        this.timeOffsetUs = j;
    }

    @Override
    public final List getCues(long j) {
        SeekMap seekMap = this.upstream;
        seekMap.getClass();
        return seekMap.getCues(j - this.timeOffsetUs);
    }

    @Override
    public final int getPeriodCount() {
        SeekMap seekMap = this.upstream;
        seekMap.getClass();
        return seekMap.getPeriodCount();
    }

    /**
     * BufferDecoder passes mode 0, so recycle returns the buffer to that decoder.
     */
    public OffsetSeekMap(Decoder decoder, int i) {
        super();
        this.mode = i;
        this.owner = decoder;
    }
}

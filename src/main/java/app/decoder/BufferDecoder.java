/*
 * Runs a small two-slot decode pipeline. A caller takes an empty input with dequeueInputBuffer,
 * fills it and hands it back with queueInputBuffer. decodeNext blocks until a queued input and a
 * free output both exist, has the subclass's createSeekMap turn the bytes into a SeekMap, wraps it
 * in an OffsetSeekMap and queues it for dequeueOutputBuffer. Outputs return to the free pool
 * through OffsetSeekMap.recycle. Every queue, counter and flag is guarded by lock, whose
 * wait/notify pairs the decoding side with producers, and a stored decode failure is rethrown from
 * every later dequeue or queue call until release stops the started WorkerThread.
 */
package app.decoder;

import app.thread.WorkerThread;

import codec.Codec;
import codec.InputBuffer;
import codec.OutputBuffer;

import common.LogUtil;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;

public abstract class BufferDecoder implements Decoder, Codec {
    /**
     * Guards every mutable field below; decodeNext waits on it, and queueInputBuffer, release and
     * OffsetSeekMap.recycle notify it.
     */
    public final Object lock = new Object();
    /**
     * Filled inputs in submission order, taken first-in first-out by decodeNext.
     */
    public final ArrayDeque queuedInputs = new ArrayDeque();
    public final ArrayDeque queuedOutputs = new ArrayDeque();
    /**
     * Used as a stack: slots [0, availableInputCount) hold free buffers, so taking one decrements
     * the count and returning one stores at the count and then increments it.
     */
    public final InputBuffer[] inputBuffers;
    public int availableInputCount;
    /**
     * Same stack layout for outputs; recycle pushes a buffer back and may wake the decoder.
     */
    public final OutputBuffer[] outputBuffers;
    public int availableOutputCount;
    public final WorkerThread decodeThread;
    /**
     * The single input handed out and not yet queued; null when the caller holds none.
     */
    public InputBuffer currentInput;
    /**
     * Set by flush and read-and-reset by the next decodeNext, which passes it to createSeekMap
     * and, if it is set again during the unlocked decode, drops that output.
     */
    public boolean flushed;
    public boolean released;
    /**
     * First decode failure; once set, every dequeue and queue call rethrows it, and flush does not
     * clear it.
     */
    public DecodeException pendingError;

    public BufferDecoder() {
        // Two inputs and two outputs are built, so at most two of each can be in flight; outputs
        // use mode 0 so recycle returns them to this decoder.
        DecoderInputBuffer[] decoderInputBufferArr = new DecoderInputBuffer[2];
        OffsetSeekMap[] offsetSeekMapArr = new OffsetSeekMap[2];
        this.inputBuffers = decoderInputBufferArr;
        this.availableInputCount = 2;
        for (int i = 0; i < this.availableInputCount; i++) {
            this.inputBuffers[i] = new DecoderInputBuffer(1);
        }
        this.outputBuffers = offsetSeekMapArr;
        this.availableOutputCount = 2;
        for (int i2 = 0; i2 < this.availableOutputCount; i2++) {
            this.outputBuffers[i2] = new OffsetSeekMap(this, 0);
        }
        // The thread starts before the input buffers are sized, but queuedInputs is still empty,
        // so it cannot reach a buffer until a caller queues one.
        this.decodeThread = new WorkerThread(this);
        this.decodeThread.start();
        // Confirms all input slots are free (2 of 2) before each buffer is grown to capacity 1024.
        LogUtil.checkState(this.availableInputCount == this.inputBuffers.length);
        for (InputBuffer inputBuffer : this.inputBuffers) {
            inputBuffer.ensureCapacity(1024);
        }
    }

    /**
     * Position updates are ignored by this decoder.
     */
    @Override
    public final void setPositionUs(long j) {
    }

    /**
     * Returns the oldest decoded output, or null when none is ready; the buffer goes back to the
     * pool only when recycle is called on it.
     */
    @Override
    public final Object dequeueOutputBuffer() throws DecodeException {
        OutputBuffer outputBuffer;
        synchronized (this.lock) {
            DecodeException decodeException = this.pendingError;
            if (decodeException == null) {
                if (this.queuedOutputs.isEmpty()) {
                    outputBuffer = null;
                } else {
                    outputBuffer = (OutputBuffer) this.queuedOutputs.removeFirst();
                }
            } else {
                throw decodeException;
            }
        }
        return outputBuffer;
    }

    /**
     * Hands out the free input at the top of the stack, e.g. with two free it returns
     * inputBuffers[1] and leaves the count at 1, or null when all are in use. The checkState
     * requires the previous buffer to be queued first.
     */
    @Override
    public final Object dequeueInputBuffer() throws DecodeException {
        InputBuffer inputBuffer;
        synchronized (this.lock) {
            DecodeException decodeException = this.pendingError;
            if (decodeException == null) {
                LogUtil.checkState(this.currentInput == null);
                if (this.availableInputCount == 0) {
                    inputBuffer = null;
                } else {
                    InputBuffer[] inputBufferArr = this.inputBuffers;
                    int i = this.availableInputCount - 1;
                    this.availableInputCount = i;
                    inputBuffer = inputBufferArr[i];
                }
                // Records what was handed out, which is null when no buffer was free.
                this.currentInput = inputBuffer;
            } else {
                throw decodeException;
            }
        }
        return inputBuffer;
    }

    /**
     * Accepts only the buffer returned by the last dequeueInputBuffer, appends it for decoding and
     * clears currentInput so another can be dequeued.
     */
    @Override
    public final void queueInputBuffer(DecoderInputBuffer decoderInputBuffer) throws DecodeException {
        synchronized (this.lock) {
            DecodeException decodeException = this.pendingError;
            if (decodeException == null) {
                boolean z = true;
                LogUtil.checkArgument(decoderInputBuffer == this.currentInput);
                this.queuedInputs.addLast(decoderInputBuffer);
                // The deque was just appended to, so the wakeup hinges on a free output buffer;
                // without one, recycle sends the notify later.
                if (this.queuedInputs.isEmpty() || this.availableOutputCount <= 0) {
                    z = false;
                }
                if (z) {
                    this.lock.notify();
                }
                this.currentInput = null;
            } else {
                throw decodeException;
            }
        }
    }

    /**
     * Subclass hook that parses the given number of bytes of the array into a SeekMap; the boolean
     * is true for the first buffer decoded after a flush.
     */
    public abstract SeekMap createSeekMap(int i, boolean z, byte[] bArr) throws DecodeException;

    /**
     * Returns a DecodeException from createSeekMap instead of throwing it, so decodeNext can store
     * it; unchecked exceptions propagate to decodeNext, which wraps them.
     */
    public final DecodeException decodeBuffer(InputBuffer inputBuffer, OutputBuffer outputBuffer, boolean z) {
        DecodeException decodeException;
        DecoderInputBuffer decoderInputBuffer = (DecoderInputBuffer) inputBuffer;
        OffsetSeekMap offsetSeekMap = (OffsetSeekMap) outputBuffer;
        try {
            ByteBuffer byteBuffer = decoderInputBuffer.data;
            // Throws NullPointerException when the input has no data, which decodeNext turns into
            // an unexpected decode error.
            byteBuffer.getClass();
            // Passes the backing array with the limit as the count of valid bytes; a buffer with
            // no accessible array throws an unchecked exception here.
            SeekMap createSeekMap = createSeekMap(byteBuffer.limit(), z, byteBuffer.array());
            // presentationTimeUs becomes the output time, and timeUs replaces it as the offset
            // unless it is Long.MAX_VALUE.
            offsetSeekMap.init(decoderInputBuffer.presentationTimeUs, createSeekMap, decoderInputBuffer.timeUs);
            // Clears only the Integer.MIN_VALUE bit copied from the input, leaving every other
            // flag.
            offsetSeekMap.flags &= Integer.MAX_VALUE;
            decodeException = null;
        } catch (DecodeException e) {
            decodeException = e;
        }
        return decodeException;
    }

    /**
     * Returns the held input and all queued inputs to the free stack, cleared, and recycles
     * outputs that were never dequeued. An input being decoded at that moment is not touched; the
     * flushed flag makes decodeNext drop its output instead.
     */
    @Override
    public final void flush() {
        synchronized (this.lock) {
            this.flushed = true;
            if (this.currentInput != null) {
                InputBuffer inputBuffer = this.currentInput;
                inputBuffer.clear();
                InputBuffer[] inputBufferArr = this.inputBuffers;
                int i = this.availableInputCount;
                this.availableInputCount = i + 1;
                inputBufferArr[i] = inputBuffer;
                this.currentInput = null;
            }
            while (!this.queuedInputs.isEmpty()) {
                InputBuffer inputBuffer2 = (InputBuffer) this.queuedInputs.removeFirst();
                inputBuffer2.clear();
                InputBuffer[] inputBufferArr2 = this.inputBuffers;
                int i2 = this.availableInputCount;
                this.availableInputCount = i2 + 1;
                inputBufferArr2[i2] = inputBuffer2;
            }
            while (!this.queuedOutputs.isEmpty()) {
                ((OutputBuffer) this.queuedOutputs.removeFirst()).recycle();
            }
        }
    }

    /**
     * Takes one input and one output under the lock, decodes outside it so callers are not
     * blocked, then publishes the result and frees the input under the lock again. Returns false
     * when released or after storing an error, true otherwise.
     */
    public final boolean decodeNext() throws InterruptedException {
        InputBuffer inputBuffer;
        boolean z;
        DecodeException e;
        OutputBuffer outputBuffer;
        synchronized (this.lock) {
            // The loop guards against spurious wakeups and exits on release or once both a queued
            // input and a free output exist.
            while (!this.released && (this.queuedInputs.isEmpty() || this.availableOutputCount <= 0)) {
                this.lock.wait();
            }
            if (this.released) {
                return false;
            }
            InputBuffer inputBuffer2 = (InputBuffer) this.queuedInputs.removeFirst();
            OutputBuffer[] outputBufferArr = this.outputBuffers;
            int i = this.availableOutputCount - 1;
            this.availableOutputCount = i;
            OutputBuffer outputBuffer2 = outputBufferArr[i];
            // Reading and resetting flushed together means exactly one decode sees each flush.
            boolean z2 = this.flushed;
            this.flushed = false;
            inputBuffer = inputBuffer2;
            z = z2;
            outputBuffer = outputBuffer2;
        }
        // An input with flag 4 yields an output carrying that flag and skips createSeekMap.
        if (inputBuffer.hasFlag(4)) {
            outputBuffer.addFlag(4);
        } else {
            // Flags Integer.MIN_VALUE and 134217728 are copied to the output before decoding.
            if (inputBuffer.hasFlag(Integer.MIN_VALUE)) {
                outputBuffer.addFlag(Integer.MIN_VALUE);
            }
            if (inputBuffer.hasFlag(134217728)) {
                outputBuffer.addFlag(134217728);
            }
            // RuntimeException and OutOfMemoryError become DecodeExceptions so they are stored
            // like parse failures.
            try {
                e = decodeBuffer(inputBuffer, outputBuffer, z);
            } catch (RuntimeException e2) {
                e = new DecodeException("Unexpected decode error", e2);
            } catch (OutOfMemoryError e3) {
                e = new DecodeException("Unexpected decode error", e3);
            }
            // The error is kept for the caller's next dequeue or queue call.
            if (e != null) {
                synchronized (this.lock) {
                    this.pendingError = e;
                }
                return false;
            }
        }
        synchronized (this.lock) {
            // A flush during the unlocked decode makes this output stale, so it is recycled
            // instead of queued.
            if (this.flushed) {
                outputBuffer.recycle();
            } else if (outputBuffer.hasFlag(Integer.MIN_VALUE)) {
                outputBuffer.recycle();
            } else {
                this.queuedOutputs.addLast(outputBuffer);
            }
            // After any outcome other than an error, the input is cleared and pushed back on the
            // free stack.
            inputBuffer.clear();
            InputBuffer[] inputBufferArr = this.inputBuffers;
            int i2 = this.availableInputCount;
            this.availableInputCount = i2 + 1;
            inputBufferArr[i2] = inputBuffer;
        }
        return true;
    }

    /**
     * Sets released and wakes the waiting thread so its loop exits, then blocks until the thread
     * ends; an interrupt during the join is re-asserted on the calling thread.
     */
    @Override
    public final void release() {
        synchronized (this.lock) {
            this.released = true;
            this.lock.notify();
        }
        try {
            this.decodeThread.join();
        } catch (InterruptedException unused) {
            Thread.currentThread().interrupt();
        }
    }
}

/*
 * Collects writes in an in-memory Buffer2 and passes them to the wrapped sink in chunks. Each
 * write appends to the buffer and then calls emitCompleteSegments, which forwards only whole
 * segments. A partly filled tail stays buffered until flush or close sends it. Write methods and
 * flush fail with IllegalStateException once the sink is closed.
 */
package app.io.okio

import java.nio.ByteBuffer

class BufferedSinkImpl(@JvmField val sink: ViewHolderBinding) : BufferedSink {
    override val buffer = Buffer2()
    private var closed = false

    override fun buffer(): Buffer2 = buffer

    override fun write(byteString: ByteString2): BufferedSink {
        check(!closed) { "closed" }
        buffer.write(byteString)
        return emitCompleteSegments()
    }

    override fun writeUtf8(string: String): BufferedSink {
        check(!closed) { "closed" }
        buffer.writeUtf8(string)
        return emitCompleteSegments()
    }

    override fun write(source: ByteArray): BufferedSink {
        check(!closed) { "closed" }
        buffer.write(source)
        return emitCompleteSegments()
    }

    override fun writeRange(source: ByteArray, offset: Int, byteCount: Int): BufferedSink {
        check(!closed) { "closed" }
        buffer.write(source, offset, byteCount)
        return emitCompleteSegments()
    }

    /**
     * Returns the count reported by the buffer, not the number of bytes emitted downstream.
     */
    override fun write(source: ByteBuffer): Int {
        check(!closed) { "closed" }
        val result: Int = buffer.write(source)
        emitCompleteSegments()
        return result
    }

    override fun write(source: Buffer2, byteCount: Long) {
        check(!closed) { "closed" }
        buffer.write(source, byteCount)
        emitCompleteSegments()
    }

    /**
     * Reads the source in steps of up to 8192 bytes until it returns -1, emitting whole segments
     * after each read so the buffer does not hold the entire source. The returned total counts
     * bytes read, and any partial tail stays buffered.
     */
    override fun writeAll(source: Source): Long {
        var totalBytesRead = 0L
        while (true) {
            val readCount: Long = source.read(buffer, 8192L)
            if (readCount == -1L) break
            totalBytesRead += readCount
            emitCompleteSegments()
        }
        return totalBytesRead
    }

    override fun writeByte(b: Int): BufferedSink {
        check(!closed) { "closed" }
        buffer.writeByte(b)
        return emitCompleteSegments()
    }

    /**
     * Swaps the byte order before calling writeInt, so the bytes land in the reverse of writeInt's
     * order.
     */
    override fun writeIntLe(i: Int): BufferedSink {
        check(!closed) { "closed" }
        buffer.writeInt(reverseBytes(i))
        return emitCompleteSegments()
    }

    fun writeInt(i: Int): BufferedSink {
        check(!closed) { "closed" }
        buffer.writeInt(i)
        return emitCompleteSegments()
    }

    override fun writeDecimalLong(v: Long): BufferedSink {
        check(!closed) { "closed" }
        buffer.writeDecimalLong(v)
        return emitCompleteSegments()
    }

    override fun writeHexadecimalLong(v: Long): BufferedSink {
        check(!closed) { "closed" }
        buffer.writeHexadecimalLong(v)
        return emitCompleteSegments()
    }

    /**
     * Forwards only the bytes counted by completeSegmentByteCount. Small writes therefore pile up
     * in the tail segment instead of each reaching the sink on its own.
     */
    fun emitCompleteSegments(): BufferedSink {
        check(!closed) { "closed" }
        val byteCount: Long = buffer.completeSegmentByteCount()
        if (byteCount > 0L) sink.write(buffer, byteCount)
        return this
    }

    /**
     * Unlike emitCompleteSegments, this pushes every buffered byte, including the partial tail,
     * and then flushes the downstream sink.
     */
    override fun flush() {
        check(!closed) { "closed" }
        if (buffer.size > 0L) {
            sink.write(buffer, buffer.size)
        }
        sink.flush()
    }

    override fun isOpen(): Boolean = !closed

    /**
     * Tries the final write and then sink.close even if the write throws. It marks the sink closed
     * either way and rethrows only the first failure. A second call returns at once.
     */
    override fun close() {
        if (closed) return

        var thrown: Throwable? = null
        try {
            if (buffer.size > 0) {
                sink.write(buffer, buffer.size)
            }
        } catch (e: Throwable) {
            thrown = e
        }

        try {
            sink.close()
        } catch (e: Throwable) {
            if (thrown == null) thrown = e
        }

        closed = true

        if (thrown != null) throw thrown
    }

    /**
     * Timeouts come from the wrapped sink, since this class does no blocking of its own.
     */
    override fun timeout() = sink.timeout()

    override fun toString() = "buffer($sink)"
}

package app.io.okio

class PeekSource(private val upstream: SourceReader) : Source {
    /**
     * Reads from upstream's own buffer: bytes are copied out, not consumed, so upstream still
     * returns them later.
     */
    private val buffer: Buffer2 = upstream.buffer

    private var expectedSegment: Segment?
    private var expectedPos: Int
    /**
     * Offset in upstream's buffer of the next byte to peek.
     */
    private var pos = 0L
    private var closed = false

    init {
        expectedSegment = buffer.head
        expectedPos = buffer.head?.pos ?: -1
    }

    override fun read(sink: Buffer2, byteCount: Long): Long {
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
        check(!closed) { "closed" }

        // Source becomes invalid if there is an expected Segment and it and/or its pos is changed by upstream.
        check(expectedSegment == null || (expectedSegment === buffer.head && expectedPos == buffer.head!!.pos)) {
            "Peek source is invalid because upstream source was used"
        }

        if (byteCount == 0L) return 0L
        // Asks for one byte past pos so at least one unpeeked byte is buffered; false means
        // upstream is exhausted.
        if (!upstream.request(pos + 1)) return -1L

        // Only once the buffer has its first segment do we know we can check whether it is the expected one.
        if (expectedSegment == null && buffer.head != null) {
            expectedSegment = buffer.head
            expectedPos = buffer.head!!.pos
        }

        // Copies only what is already buffered, so a read may return fewer than byteCount.
        val toCopy = minOf(byteCount, buffer.size - pos)
        buffer.copyTo(sink, pos, toCopy)

        pos += toCopy
        return toCopy
    }

    override fun timeout() = upstream.timeout()

    override fun close() {
        // Upstream stays open.
        closed = true
    }
}

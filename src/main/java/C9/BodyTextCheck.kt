package C9

import okio.Buffer
import java.io.EOFException

/** Text checks for logged bodies. */
object BodyTextCheck {
    /**
     * True when the first 16 code points (within 64 bytes) hold no control characters other than white
     * space, so it is probably human-readable UTF-8. The buffer itself is not consumed.
     */
    fun isProbablyUtf8(buffer: Buffer): Boolean {
        try {
            val prefix = Buffer()
            buffer.copyTo(prefix, 0, minOf(buffer.size, 64L))
            for (i in 0 until 16) {
                if (prefix.exhausted()) break
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            return true
        } catch (e: EOFException) {
            return false
        }
    }
}

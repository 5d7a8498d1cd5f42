package text

import java.nio.charset.Charset

/**
 * The charset request bodies are encoded in.
 */
object Encoding {
    val charset: Charset = Charsets.UTF_8
    val DEFAULT: Charset = Charsets.UTF_8
}

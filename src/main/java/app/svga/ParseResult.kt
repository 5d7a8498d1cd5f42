package app.svga

/**
 * A parsed SVGA animation (the video entity the parser hands to its callback and the callback to
 * the view). The app draws no SVGA frames, so it keeps what was read: the file's cache key and its
 * bytes.
 */
class ParseResult(val cacheKey: String, val data: ByteArray)

/*
 * Hands out one SourceReader until the cache is closed, with close and getCache synchronized on
 * the instance. After close, getCache fails with IllegalStateException "closed", and the reader is
 * closed through CloseUtils. The init block runs after the fields are set and rejects a
 * cacheDirectory that is not an existing directory.
 */
package cache

import app.decode.ViewFinder
import app.io.okio.SourceReader
import closeables.CloseUtils
import java.io.File

class DiskCache(
    source: SourceReader,
    cacheDirectory: File,
    storage: ViewFinder,
) : Cache() {
    override val storage: ViewFinder = storage
    private val source: SourceReader? = source
    private var closed: Boolean = false

    @Synchronized
    override fun close() {
        // The flag is set before the reader is closed, so a later getCache call fails at the check
        // rather than returning a closed reader.
        closed = true
        source?.let { CloseUtils.close(it) }
    }

    @Synchronized
    override fun getCache(): SourceReader {
        check(!closed) { "closed" }
        return source ?: throw NullPointerException()
    }

    init {
        require(cacheDirectory.isDirectory()) { "cacheDirectory must be a directory." }
    }
}

package app.task

import diskcache.ImageDiskCache
import java.io.File

/**
 * A disk cache job on the cache's thread. Kind 2 touches a cached file (its last-modified time
 * becomes now), so it counts as recently used.
 */
class DiskCacheTask(private val kind: Int, private val cache: ImageDiskCache, private val file: File) : Runnable {
    override fun run() {
        if (kind == 2 && file.exists()) {
            file.setLastModified(System.currentTimeMillis())
        }
    }
}

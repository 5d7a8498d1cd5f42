package diskcache

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The effect image cache's disk work: one background thread, so file updates run in order. */
class ImageDiskCache {
    val executor: ExecutorService = Executors.newSingleThreadExecutor()
}

package cache

import com.bumptech.glide.load.engine.DiskCacheStrategy

/** Glide disk-cache choices of the app's loaders. */
object CacheStrategy {
    /** SVGA animations are loaded as files, so their original data is what is kept. */
    val svgaCache: DiskCacheStrategy = DiskCacheStrategy.DATA
}

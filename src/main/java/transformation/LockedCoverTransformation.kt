/*
 * A Glide transformation that darkens a room cover: it copies the picture onto a pooled bitmap of
 * the same size and lays half-opaque black over it. The fixed ID gives every instance the same
 * cache key and equality.
 */
package transformation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * The cover of a locked room: the picture dimmed under a dark layer, so the lock icon on top
 * reads clearly.
 */
class LockedCoverTransformation : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Falls back to ARGB_8888 when the source reports no config.
        val config = toTransform.config ?: Bitmap.Config.ARGB_8888
        // Keeps the source's size; outWidth and outHeight are not used.
        val result = pool.get(toTransform.width, toTransform.height, config)
        val canvas = Canvas(result)
        canvas.drawBitmap(toTransform, 0f, 0f, null)
        // Alpha 128 of 255 is about 50% black, so each pixel keeps roughly half its brightness.
        canvas.drawColor(Color.argb(128, 0, 0, 0))
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray())
    }

    /**
     * Every instance has the same settings, so all of them count as equal and share one cache
     * entry.
     */
    override fun equals(other: Any?): Boolean = other is LockedCoverTransformation

    override fun hashCode(): Int = ID.hashCode()

    private companion object {
        const val ID = "transformation.LockedCoverTransformation"
    }
}

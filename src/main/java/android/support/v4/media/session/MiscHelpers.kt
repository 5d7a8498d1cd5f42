package android.support.v4.media.session

import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Build
import androidx.core.os.ConfigurationCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.aldavia.boba.user.login.teenMode.TeenModePasswordDialog
import paging.Resource2
import paging.ResourceStatus
import java.security.MessageDigest
import java.util.Locale

/**
 * The app's merged helpers (resource states, hashes,
 * locales, bitmaps, the teen mode password dialog).
 */
object MiscHelpers {

    /** The resource came back successfully. */
    @JvmStatic
    fun isSuccess(resource: Resource2<*>): Boolean = resource.status == ResourceStatus.SUCCESS

    /** The resource came back with an error. */
    @JvmStatic
    fun isError(resource: Resource2<*>): Boolean = resource.status == ResourceStatus.ERROR

    /** The resource is no longer loading. */
    @JvmStatic
    fun isDone(resource: Resource2<*>): Boolean = resource.status != ResourceStatus.LOADING

    /** The same resource with its data passed through mapper. */
    @JvmStatic
    fun mapData(resource: Resource2<*>, mapper: (Any?) -> Any?): Resource2<*> =
        Resource2(resource.status, mapper(resource.data), resource.code, resource.message)

    /** Lowercase hex MD5 of the text's UTF-8 bytes. */
    @JvmStatic
    fun md5Hex(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { String.format("%02x", it.toInt() and 0xff) }

    /** The channel value fraction of the way from start to end. */
    @JvmStatic
    fun blendChannel(start: Int, fraction: Float, end: Int): Int = (start + fraction * (end - start)).toInt()

    /** The configuration's first locale. */
    @JvmStatic
    fun firstLocale(configuration: Configuration): Locale = ConfigurationCompat.getLocales(configuration)[0]!!

    /** The bitmap's size in bytes. */
    @JvmStatic
    fun bitmapByteCount(bitmap: Bitmap): Int = bitmap.allocationByteCount

    /** The config is the hardware one, which cannot be drawn into. */
    @JvmStatic
    fun isHardwareConfig(config: Bitmap.Config): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config == Bitmap.Config.HARDWARE

    /** Shows the teen mode password dialog, creating a password or checking one; callback runs after. */
    @JvmStatic
    fun showTeenModePasswordDialog(manager: FragmentManager, create: Boolean, callback: () -> Unit) {
        val dialog = TeenModePasswordDialog()
        dialog.arguments = bundleOf("IS_CREATE" to create)
        dialog.callback = callback
        dialog.show(manager, "TeenModePasswordDialog")
    }
}

package util

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.security.MessageDigest
import java.util.Locale

/**
 * The app's language (the one chosen in the language settings, else the system's), pixel sizes
 * from dp, file digests and a view's place on screen.
 */
object LocaleUtils {

    /** The system's locale, kept while the app follows the system language. */
    @JvmField
    @Volatile
    var savedLocale: Locale? = null

    private fun systemDefault(): Locale = savedLocale ?: Resources.getSystem().configuration.locales[0]

    /** The language chosen in the settings ("language_setting": key_language, key_country), else the system's. */
    @JvmStatic
    fun getAppLocale(context: Context): Locale {
        val prefs = context.getSharedPreferences("language_setting", Context.MODE_PRIVATE)
        val language = prefs.getString("key_language", null)
        if (language.isNullOrEmpty()) return systemDefault()
        return Locale(language, prefs.getString("key_country", null).orEmpty())
    }

    /** Pixels for [dp] at the screen's density, rounded to the nearest pixel. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /** Lower-case hex MD5 of the file's bytes; null when it cannot be read. */
    @JvmStatic
    fun md5(file: File): String? = try {
        val digest = MessageDigest.getInstance("MD5")
        FileInputStream(file).use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        digest.digest().joinToString("") { "%02x".format(it) }
    } catch (e: IOException) {
        null
    }

    /** The view's bounds in screen coordinates. */
    @JvmStatic
    fun getViewRect(view: View): Rect {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
    }
}

package app.locale

import android.content.Context
import util.LocaleUtils
import java.util.Locale

/** Changes the app's language (kept where LocaleUtils.getAppLocale reads it). */
object LocaleHelper {
    /** Stores [locale] as the app's language; false when it already is, so nothing changes. */
    fun changeLanguage(context: Context, locale: Locale): Boolean {
        val current = LocaleUtils.getAppLocale(context)
        if (current.language == locale.language && current.country == locale.country) return false
        context.getSharedPreferences("language_setting", Context.MODE_PRIVATE).edit()
            .putString("key_language", locale.language)
            .putString("key_country", locale.country)
            .apply()
        return true
    }
}

/*
 * Reacts to system configuration changes by re-applying the app's chosen locale to the application
 * resources and tracking the system's first locale in currentLocale. The further steps run only
 * when that system locale differs from the last one seen. If no language is saved under
 * key_language, the system locale becomes LocaleUtils.savedLocale and the stored choice is
 * cleared. When the app instance exists, Models.lang is then set to the new locale.
 */
package app.locale

import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.support.v4.media.session.MiscHelpers
import com.garlerix.model.Models
import app.context.AppContextHolder
import util.LocaleUtils
import tv.danmaku.android.log.BLog
import java.util.Locale

class LocaleChangeListener : ComponentCallbacks {

    override fun onConfigurationChanged(configuration: Configuration) {
        val configulocale = MiscHelpers.firstLocale(configuration)
        val oldlocale = currentLocale
        val context = AppContextHolder.appContext
        // The resources get the app locale on every call, even when the system locale has not
        // changed, so a language the user chose in the app survives other configuration changes.
        val secondConfig = Configuration(configuration)
        secondConfig.setLocale(LocaleUtils.getAppLocale(context))
        val resources = context.resources
        resources.updateConfiguration(secondConfig, resources.displayMetrics)
        if (configulocale == oldlocale) {
            return
        }
        currentLocale = configulocale
        val savedLang = AppContextHolder.appContext.getSharedPreferences("language_setting", Context.MODE_PRIVATE).getString("key_language", null)
        if (savedLang == null || "" == savedLang) {
            // No language chosen by the user: follow the system and clear the stored choice
            LocaleUtils.savedLocale = currentLocale
            AppContextHolder.appContext.getSharedPreferences("language_setting", Context.MODE_PRIVATE).edit()
                .remove("key_language")
                .remove("key_country")
                .apply()
        }
        if (AppContextHolder.appInstance != null) {
            // A missing key and an empty string both count as following the system.
            val isFollowSystem = AppContextHolder.appContext.getSharedPreferences("language_setting", Context.MODE_PRIVATE).getString("key_language", null)?.let {
                "" == it
            } ?: true
            BLog.d("MultiLanguages", "监听到系统切换了语种，旧语种：$oldlocale，新语种：$configulocale，是否跟随系统：$isFollowSystem")
            val currentLang = configulocale.toString()
            Models.lang = currentLang
            BLog.i("lang", currentLang)
        }
    }

    override fun onLowMemory() {
    }

    companion object {
        @JvmField
        @Volatile
        var currentLocale: Locale = MiscHelpers.firstLocale(Resources.getSystem().configuration)
    }
}

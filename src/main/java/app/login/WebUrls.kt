/*
 * Builds the web page URLs the app opens from the environment host setting, the logged-in user and
 * the current language. Host-relative URLs are rebuilt on every call, so a changed host, user or
 * language shows up at once. The legal and rule pages are fixed addresses picked by language code:
 * CN first, then TW, both matched case-insensitively, with English for any other value.
 */
package app.login

import com.garlerix.model.Models
import com.garlerix.model.Persistent
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Web URL 配置对象
 */
object WebUrls {
    /**
     * Created once on first access from the shared provider, with pattern yyyyMMdd in the default
     * locale.
     */
    val dateFormat: SimpleDateFormat by lazy(dateFormatProvider)

    /** The environment's host (a setting), ending with "/"; the web pages below live under it. */
    @get:JvmName("baseUrlValue")
    val baseUrl: String get() = Persistent.envHostValue

    /**
     * Renaming the property getter frees the JVM name getBaseUrl for this function; without the
     * JvmName both would compile to the same signature.
     */
    fun getBaseUrl(): String = baseUrl

    /**
     * Unlike baseUrl, this reads the host only once and keeps that first value.
     */
    val hostLazy: Lazy<String> = lazy { Persistent.envHost }

    val richRankUrl: String get() = baseUrl + "rank/index.html?type=rich"

    val charmRankUrl: String get() = baseUrl + "rank/index.html?type=charm"

    /**
     * A missing logged-in user makes the userId parameter the text null. For host h/, user 42 and
     * lang en, the result is h/withdraw/index.html?userId=42&lang=en.
     */
    fun withdrawIncomeUrl(): String =
        baseUrl + "withdraw/index.html?userId=" + Models.userModel.loggedUser?.userId + "&lang=" + Models.lang

    fun withdrawLogUrl(): String =
        baseUrl + "withdraw/withdraw_log.html?userId=" + Models.userModel.loggedUser?.userId + "&lang=" + Models.lang

    fun getPrivacyUrl(): String = when {
        Models.lang.equals("CN", true) ->
            "https://www.legal.example/privacy_cn.html?v=1"
        Models.lang.equals("TW", true) ->
            "https://www.legal.example/privacy_tw.html?v=1"
        else ->
            "https://www.legal.example/privacy_en.html?v=1"
    }

    fun getAgreementUrl(): String = when {
        Models.lang.equals("CN", true) ->
            "https://www.legal.example/agreement_cn.html?v=1"
        Models.lang.equals("TW", true) ->
            "https://www.legal.example/agreement_tw.html?v=1"
        else ->
            "https://www.legal.example/agreement_en.html?v=1"
    }

    fun getTreasureRuleUrl(): String = when {
        Models.lang.equals("CN", true) ->
            "https://cdn.service.example/activity/h5/treasure_rule_cn.html"
        Models.lang.equals("TW", true) ->
            "https://cdn.service.example/activity/h5/treasure_rule_tw.html"
        else ->
            "https://cdn.service.example/activity/h5/treasure_rule_en.html"
    }

    fun getCharmRuleUrl(): String = when {
        Models.lang.equals("CN", true) ->
            "https://cdn.service.example/activity/h5/charm_rule_cn.html"
        Models.lang.equals("TW", true) ->
            "https://cdn.service.example/activity/h5/charm_rule_tw.html"
        else ->
            "https://cdn.service.example/activity/h5/charm_rule_en.html"
    }

    /**
     * 获取语言标签
     */
    fun getLanguageTag(): String {
        val tag: String
        if (Models.lang.equals("CN", true)) {
            tag = "zh_CN"
        } else {
            tag = if (Models.lang.equals("TW", true)) "zh_TW" else "en_US"
            // 大写结果未被使用，返回原标签
            tag.uppercase(Locale.ROOT)
        }
        return tag
    }
}

package app.locale

import java.util.Locale

/**
 * The languages the app offers, in the order the language dialog lists them; [code] is the
 * dialog's index for it (1 simplified Chinese, 2 traditional Chinese, 3 English).
 */
enum class LanguageOption(val code: Int, val locale: Locale, val label: String) {
    CHINESE(1, Locale.CHINA, "简体中文"),
    TAIWAN(2, Locale.TAIWAN, "繁體中文"),
    ENGLISH(3, Locale.US, "English");

    /** What a language row carries to say which language it is: the code. */
    val flag: Int
        get() = code
}

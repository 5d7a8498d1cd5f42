package app.util

/**
 * Null-safe text helpers, static for the callers that use them that way (Java included): the
 * Kotlin text functions, equality that may ignore case, and the empty-text check in front of a
 * toast.
 */
object StringUtils {

    @JvmStatic
    fun trim(text: CharSequence): CharSequence = text.trim()

    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()

    @JvmStatic
    fun equals(a: String?, b: String?, ignoreCase: Boolean): Boolean = a.equals(b, ignoreCase)

    @JvmStatic
    fun contains(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean =
        text.contains(other, ignoreCase)

    @JvmStatic
    fun startsWith(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)

    @JvmStatic
    fun substringAfter(text: String, delimiter: String, missing: String): String =
        text.substringAfter(delimiter, missing)

    @JvmStatic
    fun lastIndexOf(text: CharSequence, char: Char, startIndex: Int, ignoreCase: Boolean): Int =
        text.lastIndexOf(char, startIndex, ignoreCase)

    @JvmStatic
    fun removePrefix(text: String, prefix: String): String = text.removePrefix(prefix)

    @JvmStatic
    fun replace(text: String, oldValue: String, newValue: String): String = text.replace(oldValue, newValue)

    /** True for null or empty text; a toast is shown only when this is false. */
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()
}

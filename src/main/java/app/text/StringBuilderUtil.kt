package app.text

object StringBuilderUtil {
    fun concat(value: Int, suffix: String): String = value.toString() + suffix

    fun appendSecondsAndSuffix(sb: StringBuilder, seconds: Long, suffix: String): String {
        sb.append(seconds)
        sb.append(suffix)
        return sb.toString()
    }
}

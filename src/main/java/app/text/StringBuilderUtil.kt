package app.text

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

object StringBuilderUtil {
    fun concat(value: Int, suffix: String): String = value.toString() + suffix

    fun appendSecondsAndSuffix(sb: StringBuilder, seconds: Long, suffix: String): String {
        sb.append(seconds)
        sb.append(suffix)
        return sb.toString()
    }

    /** sb with text and then ch appended, as a string ("@" + "Ann" + ' ' gives "@Ann "). */
    fun appendStringAndChar(sb: StringBuilder, text: String, ch: Char): String {
        sb.append(text)
        sb.append(ch)
        return sb.toString()
    }

    /** sb with value and then ch appended, as a string (a data class's closing "flag=true)"). */
    @JvmStatic
    fun appendAndBuild(sb: StringBuilder, value: Boolean, ch: Char): String {
        sb.append(value)
        sb.append(ch)
        return sb.toString()
    }

    /** A new transaction of manager (the second argument is the same manager). */
    fun beginTransaction(manager: FragmentManager, host: FragmentManager): FragmentTransaction = manager.beginTransaction()
}

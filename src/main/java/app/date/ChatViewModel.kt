package app.date

import java.util.regex.Pattern

/** Date-token patterns read by MiscUtils.parseDateToMillis; MONTH_PATTERN's names stand 4 characters apart from index 4. */
object ChatViewModel {
    val YEAR_PATTERN: Pattern = Pattern.compile("(\\d{2,4})[^\\d]*")
    val MONTH_PATTERN: Pattern = Pattern.compile("(?i)(jan|feb|mar|apr|may|jun|jul|aug|sep|oct|nov|dec).*")
    val DAY_OF_MONTH_PATTERN: Pattern = Pattern.compile("(\\d{1,2})[^\\d]*")
    val TIME_PATTERN: Pattern = Pattern.compile("(\\d{1,2}):(\\d{1,2}):(\\d{1,2})[^\\d]*")
}

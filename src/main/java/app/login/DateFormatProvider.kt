package app.login

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 日期格式提供者
 */
val dateFormatProvider: () -> SimpleDateFormat = {
    SimpleDateFormat("yyyyMMdd", Locale.getDefault())
}

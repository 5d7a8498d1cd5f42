/*
 * Writes each crash Bugly hands over to BLog as one error entry holding its type, message and
 * stack, flushes the log at once, then lets the superclass supply the returned map.
 */
package app.crash

import com.tencent.bugly.crashreport.CrashReport
import tv.danmaku.android.log.BLog

class CrashLogCallback : CrashReport.CrashHandleCallback() {
    override fun onCrashHandleStart(crashType: Int, errorType: String?, errorMessage: String?, errorStack: String?): MutableMap<String, String> {
        BLog.e("Bugly report", """
crashType:$crashType
errorType:$errorType
errorMsg:$errorMessage
errorStack:$errorStack
                """.trimIndent())
        BLog.flush()
        return super.onCrashHandleStart(crashType, errorType, errorMessage, errorStack)
    }
}

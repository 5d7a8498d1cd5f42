/*
 * Runs the system ping command against a host and builds a text report. The report holds a start
 * line, the command's stdout and stderr, and an end line, or a fail line if anything throws. The
 * report is logged, flushed and returned. Two helpers resolve string resources through the
 * application context.
 */
package ping

import java.io.BufferedReader
import java.io.InputStreamReader
import kotlin.concurrent.thread
import tv.danmaku.android.log.BLog
import util.AppGlobals

object PingUtils {

    private const val TAG_PING = "tag_ping"

    fun pingHost(host: String): String {
        // packetCount is passed to ping as -s, the payload size in bytes. wTime is passed as -w,
        // the deadline in seconds after which ping exits.
        val packetCount = 128
        val wTime = 3

        BLog.d(TAG_PING, "ping start: host=$host, packetSize=$packetCount, deadline=$wTime")
        val result = StringBuilder()
        result.append("ping start: host=$host, packetSize=$packetCount, deadline=$wTime")
        result.append("\n")

        try {
        // A host starting with "-" would be read by ping as an option. The
        // IllegalArgumentException thrown here ends in the fail line, e.g. "t=invalid host: -c".
        require(!host.startsWith("-")) { "invalid host: $host" }
        // Passing an argument array runs ping without a shell, so the host reaches it as one
        // argument.
        val process = Runtime.getRuntime().exec(
            arrayOf("ping", "-s", packetCount.toString(), "-w", wTime.toString(), host)
        )
        // stdout and stderr are drained on separate threads so neither pipe blocks the process
        val inputResultSB = StringBuilder()
        // Reads until readLine returns null, which happens when the process closes its stdout.
        // Read errors are only logged, and use closes the reader either way.
        val inputThread = thread(start = false) {
            BufferedReader(InputStreamReader(process.inputStream)).use { reader ->
                try {
                    while (true) {
                        val line = reader.readLine() ?: break
                        BLog.d(TAG_PING, "ping $host, input line=$line")
                        inputResultSB.append(line)
                        inputResultSB.append("\n")
                    }
                } catch (t: Throwable) {
                    BLog.w(TAG_PING, "inputThread error", t)
                }
            }
        }
        inputThread.start()

        val errorResultSB = StringBuilder()
        val errorThread = thread(start = false) {
            BufferedReader(InputStreamReader(process.errorStream)).use { reader ->
                try {
                    while (true) {
                        val line = reader.readLine() ?: break
                        BLog.d(TAG_PING, "ping $host, error line=$line")
                        errorResultSB.append(line)
                        errorResultSB.append("\n")
                    }
                } catch (t: Throwable) {
                    BLog.w(TAG_PING, "errorThread error", t)
                }
            }
        }
        errorThread.start()

        // Both joins wait until each stream reaches its end, which ensures every line has been
        // appended before the builders are read.
        inputThread.join()
        errorThread.join()

            if (!inputResultSB.isBlank()) {
                result.append(inputResultSB)
                result.append("\n")
            }
            if (!errorResultSB.isBlank()) {
                result.append(errorResultSB)
                result.append("\n")
            }
            BLog.d(TAG_PING, "ping end: host=$host, packetSize=$packetCount, deadline=$wTime")
            result.append("ping end: host=$host, packetSize=$packetCount, deadline=$wTime")
        } catch (t: Throwable) {
            BLog.w(TAG_PING, "ping fail: host=$host, packetSize=$packetCount, deadline=$wTime", t)
            result.append("ping fail: host=$host, packetSize=$packetCount, deadline=$wTime, t=${t.message}")
        }

        BLog.i(TAG_PING, result.toString())
        BLog.flush()

        return result.toString()
    }

    fun getAppString(resId: Int): String {
        return AppGlobals.getApp().applicationContext.getString(resId)
    }

    /**
     * The array is spread into getString's varargs, so its elements fill the resource's format
     * placeholders in order.
     */
    fun getFormattedString(resId: Int, formatArgs: Array<Any>) : String {
        return AppGlobals.getApp().applicationContext.resources.getString(resId, *formatArgs)
    }

}

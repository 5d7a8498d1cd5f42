/*
 * Supplies a value chosen by the mode fixed at construction: mode 0 returns the current process
 * name, modes 1 and 2 return Unit, and any other mode returns the app context. The companion holds
 * one shared instance for each of the four modes in use.
 */
package app.core

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import com.garlerix.model.Models

internal class ProcessNameSupplier(private val mode: Int) : () -> Any? {
    override fun invoke(): Any? =
        when (mode) {
            0 ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // API 28 and up expose the process name directly.
                    Application.getProcessName()
                } else {
                    // Older releases: ask ActivityThread, else look up this pid among the running processes
                    runCatching {
                        Class.forName("android.app.ActivityThread")
                            .getDeclaredMethod("currentProcessName")
                            .apply { isAccessible = true }
                            .invoke(null) as String
                    }
                        .getOrElse {
                            // If reflection fails, the name comes from the running process whose
                            // pid matches this one; no match yields an empty string.
                            val am = Models.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                            am.runningAppProcesses!!
                                .find { it.pid == android.os.Process.myPid() }
                                ?.processName.orEmpty()
                        }
                }
            1, 2 -> Unit
            else -> Models.context
        }

    companion object {
        val PROCESS_NAME = ProcessNameSupplier(0)
        val IDLE_ONE = ProcessNameSupplier(1)
        val IDLE_TWO = ProcessNameSupplier(2)
        val CONTEXT = ProcessNameSupplier(3)
    }
}

/*
 * Logs out with reason SwitchEnvironment, waits 1500 ms, then kills the current process.
 */
package app.country

import android.os.Process
import com.garlerix.model.Models
import com.garlerix.model.UserModel
import kotlinx.coroutines.delay

internal class LogoutRestartCoroutine {
    suspend fun run() {
        Models.userModel.logout(UserModel.LogoutReason.SwitchEnvironment)
        delay(1500)
        Process.killProcess(Process.myPid())
    }
}

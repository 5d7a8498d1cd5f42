/*
 * Forwards a login result's message and success flag to SplashActivity.navigateAfterLogin, but
 * only while the activity is at least CREATED, so a result that arrives after destruction is
 * dropped. Kind 0 and every other kind run identical code, and the result code is never read.
 */
package app.login2

import androidx.lifecycle.Lifecycle

import com.aldavia.boba.user.login.SplashActivity
import com.garlerix.model.ResultCode

class SplashLoginResultFunction(
    private val receiver: SplashActivity,
    private val kind: Int
) : (Boolean, String, ResultCode?) -> Unit {
    override fun invoke(success: Boolean, msg: String, resultCode: ResultCode?) {
        when(kind) {
            0 -> {
                if (!receiver.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) return
                receiver.run { navigateAfterLogin(msg, success) }
            }
            else -> {
                if (!receiver.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) return
                receiver.run { navigateAfterLogin(msg, success) }
            }
        }
    }
}

/*
 * Continues splash startup only while the activity is at least CREATED. It then either auto-logs
 * in, with SplashLoginResultFunction kind 0 receiving the result, or shows the login fragment.
 */
package app.login2

import androidx.lifecycle.Lifecycle

import com.aldavia.boba.user.login.SplashActivity
import com.garlerix.model.Models

class SplashAutoLoginAction(private val activity: SplashActivity) : Function0<Unit> {
    override fun invoke() {
        // The action can run after a delay, and a destroyed activity falls below CREATED, so
        // nothing happens then.
        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            with(Models) {
                if (userModel.canAutoLogin) {
                    userModel.autoLogin(SplashLoginResultFunction(activity, 0))
                } else {
                    activity.showLoginFragment()
                }
            }
        }
    }
}

/*
 * Handles the online-config load result for SplashActivity and ignores it once the activity is
 * below CREATED. On success it continues with loadOnlineConfig2. On failure it shows the message
 * and posts SplashAutoLoginAction with a 2000 ms delay, and that action rechecks the lifecycle
 * itself.
 */
package app.login2

import android.util.Log

import androidx.lifecycle.Lifecycle

import app.core.AppNavigator
import com.aldavia.boba.user.login.SplashActivity
import com.garlerix.model.Models

class SplashOnlineConfigCallback(private val activity: SplashActivity) : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, msg: String) {
        if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) return
        val tag = "SplashActivity"
        if (success) {
            activity.loadOnlineConfig2()
            Log.d(tag, "==> loadOnlineConfigImp ==> success")
        } else {
            AppNavigator.showToast(msg)
            Log.d(tag, "==> loadOnlineConfigImp ==> !success")
            // Retry the login flow after a short delay
            Models.post(2000L, SplashAutoLoginAction(activity))
        }
    }
}

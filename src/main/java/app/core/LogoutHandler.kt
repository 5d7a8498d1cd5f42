/*
 * Handles a logout reason. Each named reason clears the saved login token and hides the float
 * ball. Five of them then show a toast and return to the splash screen as a guest. BannedAccount
 * opens BannedActivity instead, and RegisterAccount does nothing more. Whatever the reason, the
 * user's database is then closed under the messageCache lock that DatabaseInitializer uses when
 * opening it.
 */
package app.core

import android.content.Intent
import android.util.Log
import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.aldavia.boba.app.App
import com.aldavia.boba.user.login.BannedActivity
import com.garlerix.model.Models
import com.garlerix.model.Persistent
import com.garlerix.model.UserModel
import database.DatabaseProxy
import floatball.FloatBallManager

class LogoutHandler(private val app: App) : Function1<UserModel.LogoutReason, Unit> {

    override fun invoke(reason: UserModel.LogoutReason) {
        when (reason) {
            UserModel.LogoutReason.InvalidToken -> {
                Persistent.loginToken = null
                FloatBallManager.hiddenFloatBall(app)
                CommonUtils.showCommonToast(app.getString(R.string.main_controller_invalid_token_toast))
                AppNavigator.startSplashWithGuest(null)
            }

            UserModel.LogoutReason.RemoteLogin -> {
                Persistent.loginToken = null
                FloatBallManager.hiddenFloatBall(app)
                CommonUtils.showCommonToast(app.getString(R.string.main_controller_remote_login_toast))
                AppNavigator.startSplashWithGuest(null)
            }

            UserModel.LogoutReason.RegisterAccount -> {
                Persistent.loginToken = null
                FloatBallManager.hiddenFloatBall(app)
            }

            UserModel.LogoutReason.SwitchAccount -> {
                Persistent.loginToken = null
                FloatBallManager.hiddenFloatBall(app)
                CommonUtils.showCommonToast(app.getString(R.string.main_controller_login_again_toast))
                AppNavigator.startSplashWithGuest(null)
            }

            UserModel.LogoutReason.DeleteAccount -> {
                Persistent.loginToken = null
                FloatBallManager.hiddenFloatBall(app)
                CommonUtils.showCommonToast(app.getString(R.string.main_controller_delete_success_toast))
                AppNavigator.startSplashWithGuest(null)
            }

            UserModel.LogoutReason.BannedAccount -> {
                Persistent.loginToken = null
                FloatBallManager.hiddenFloatBall(app)
                val intent = Intent(Models.context, BannedActivity::class.java)
                // Models.context is used to start the activity, and Android requires NEW_TASK when
                // an activity is started from a context that is not itself an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                Models.context.startActivity(intent)
            }

            UserModel.LogoutReason.SwitchEnvironment -> {
                Persistent.loginToken = null
                FloatBallManager.hiddenFloatBall(app)
                CommonUtils.showCommonToast("切换测试环境")
                AppNavigator.startSplashWithGuest(null)
            }

            else -> {}
        }
        // close the database of the logged-out user, if one is open
        val messageCache = DatabaseProxy.messageCache
        synchronized(messageCache) {
            // An empty value marks that no database is open, so a second logout only logs.
            if ((messageCache.value as String).isEmpty()) {
                Log.i("l", "not need to close again.")
            } else {
                Log.i("l", "close db for " + (messageCache.value as String))
                // Clearing the value before closing means a repeat call skips the close, and a
                // later DatabaseInitializer run for the same userId reopens instead of skipping.
                messageCache.value = ""
                DatabaseProxy.closeDatabase()
            }
        }
    }
}

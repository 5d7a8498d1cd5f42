/*
 * Handles a LINE button press. Like the other click actions, it logs user_login_click and stores
 * the event id before checking the agreement. It then builds the LINE auth params and config,
 * starts a background task at most once per InitGuard flag, and launches
 * LineAuthenticationActivity from the fragment for a result.
 */
package app.login2

import android.content.Intent
import com.linecorp.linesdk.Scope
import com.linecorp.linesdk.auth.LineAuthenticationConfig
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.internal.LineAuthenticationActivity
import com.aldavia.boba.log.statistics.StatisticsCenter
import com.aldavia.boba.user.login.BobaLoginFragment
import com.aldavia.boba.user.login.SplashActivity
import com.garlerix.model.Models
import com.garlerix.model.UserModel
import startup.InitGuard
import tasks.AppContextRunnable
import java.util.concurrent.Executors

/**
 * line登录按钮点击操作
 */
class LineLoginClickAction(val fragment: BobaLoginFragment,
    val activity: SplashActivity) : () -> Unit{
    override fun invoke() {
        val eventId = StatisticsCenter.addEvent(
            "user_login_click",
            mapOf("login_type" to UserModel.LoginMethod.LINE.string())
        )
        Models.userModel.clickEventId = eventId.event_id
        if(!fragment.isAgreementChecked()) {
            return
        }
        try {
            val lineAuthenticationParams = LineAuthenticationParams.Builder()
                .scopes(listOf(Scope.PROFILE))
                .build()

            val lineAuthenticationConfig = LineAuthenticationConfig.Builder(
                activity, "YOUR_LINE_CHANNEL_ID"
            )
                .build()
            // 后台初始化任务只启动一次
            if (!InitGuard.started) {
                // The flag is set before the task is queued, so a later press skips this block
                // even if the task has not run yet.
                InitGuard.started = true
                val executor = Executors.newSingleThreadExecutor()
                executor.execute(AppContextRunnable(activity.applicationContext, 2))
                // shutdown lets the already queued task finish and then ends the executor's
                // thread; the executor accepts no new tasks after this.
                executor.shutdown()
            }
            val intent = Intent(
                activity,
                LineAuthenticationActivity::class.java
            )
            intent.putExtra(
                "authentication_config",
                lineAuthenticationConfig
            )
            intent.putExtra(
                "authentication_params",
                lineAuthenticationParams
            )
            // Starting from the fragment rather than the activity means the result with request
            // code 3001 is delivered to the fragment's onActivityResult.
            fragment.startActivityForResult(
                intent,
                3001
            )
        } catch (e: Exception) {
            // Any exception while building or launching is only printed, so such a press shows
            // nothing to the user and logs no failure event.
            e.printStackTrace()
        }
    }
}

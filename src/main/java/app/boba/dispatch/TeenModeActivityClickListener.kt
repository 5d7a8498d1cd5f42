/*
 * Handles clicks in the teen mode activity by kind. Kind 0 builds and shows a SelectDialog2 that
 * asks whether to open mobile QQ, shows a red contact line, and attaches
 * NavigationClickListener(10) to its cancel button. Any other kind opens the teen mode setting
 * through CommonUtils.showTeenModeSetting with true.
 */
package app.boba.dispatch

import android.graphics.Color
import android.view.View
import com.aldavia.boba.user.login.teenMode.TeenModeActivity
import app.util.toast.CommonUtils
import app.util.toast.showTeenModeSetting
import ranking.NavigationClickListener
import app.room2.SelectDialog2

class TeenModeActivityClickListener(
    private val activity: TeenModeActivity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = this.activity
        when (kind) {
            0 -> {
                val dialog = SelectDialog2(activity)
                dialog.setTitleText("是否打开手机qq")
                // Text size is set in two ways: directly on the title view when it exists, and
                // through titleTextSize.
                val title = dialog.titleView
                title?.setTextSize(20f)
                dialog.titleTextSize = 20
                dialog.setContentText("疑问申诉请联系官方客服")
                val content = dialog.contentView
                content?.setTextSize(16f)
                dialog.contentTextSize = 16
                val detail = dialog.riderView
                detail?.text = "QQ群号：123456789"
                dialog.riderText = "QQ群号：123456789"
                dialog.setRiderColor(16)
                dialog.setRiderColor(Color.parseColor("#FF0400"))
                dialog.setCancelText("前往")
                dialog.setSureText("取消")
                // Only the cancel button, which reads "前往", gets a listener here; the sure button
                // gets none.
                dialog.cancelListener = NavigationClickListener(10)
                dialog.show()
            }

            else -> {
                // TeenModeRemindClickListener reaches the same setting call, but it passes false
                // where this passes true.
                val fragMan = activity.supportFragmentManager
                CommonUtils.showTeenModeSetting(fragMan, true)
            }
        }
    }
}

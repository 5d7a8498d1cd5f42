/*
 * Fades a given view and the title in as the header's AppBarLayout collapses, using the scroll
 * offset over a cover height read from the activity's layout. The same ratio blends the back and
 * more icon tint between the two colors and, past half collapse, switches the status bar style
 * once, tracked by the activity's statusBarDark flag.
 */
package app.user.callbacks

import android.view.View
import colors.ColorBlender
import com.google.android.material.appbar.AppBarLayout
import com.aldavia.boba.user.UserDetailActivityNew
import util.LocaleUtils
import statusbar.StatusBarUtils
import tv.danmaku.android.log.BLog

class AppBarOffsetListener(
    private val activity: UserDetailActivityNew,
    private val view: View,
    private val startColor: Int,
    private val endColor: Int
) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val coverHeight =
            activity.binding.cslHeader.height - LocaleUtils.dpToPx(16) - activity.binding.cslTab.height - view.height

        BLog.d(activity.tag, "coverHeight $coverHeight   verticalOffset=$verticalOffset")

        // Example: coverHeight 400 and offset -400 give 0, so the view and title snap to full
        // opacity and the follow button shows for another user not yet followed.
        if (coverHeight - Math.abs(verticalOffset) < 1) {
            if (view.alpha != 1.0f) {
                view.alpha = 1.0f
                activity.binding.tvTitle.alpha = 1.0f
                if (!activity.isSelf()) {
                    if (activity.userViewModel.followStatus.value != true) {
                        activity.binding.tvFollow.visibility = View.VISIBLE //关注
                    }
                }


                BLog.d(activity.tag, "setAlpha 1")
            }

        } else if (coverHeight - Math.abs(verticalOffset) >= 1) {
            // Example: offset -200 over 400 gives 0.5, used as both alpha and blend ratio; -399
            // gives 0.9975, the last value before the branch above.
            val alpha = Math.abs(verticalOffset).toFloat() / coverHeight
            val currentColor = ColorBlender.blend(startColor, alpha, endColor)


            activity.binding.ivBack.setColorFilter(currentColor)
            if (!activity.isSelf()) {
                activity.binding.ivMore.setColorFilter(currentColor)
            }

            view.alpha = alpha
            activity.binding.tvTitle.alpha = alpha
            activity.binding.tvFollow.visibility = View.GONE


            BLog.d(activity.tag, "setAlpha $alpha")

            // 折叠超过一半时切换状态栏样式，否则恢复
            if (alpha > 0.5) {
                // The flag keeps each style change to one call per crossing of the 0.5 mark.
                if (!activity.statusBarDark) {
                    StatusBarUtils.setCollapsedStatusBar(activity)
                    activity.statusBarDark = true
                }
            } else {
                if (activity.statusBarDark) {
                    StatusBarUtils.setStatusBarMode(activity, false)
                    StatusBarUtils.setStatusBarModeCompat(activity, false)
                    activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    activity.statusBarDark = false
                }

            }

        }
    }
}

/*
 * Handles clicks on the user detail page: mode 0 finishes the activity, mode 1 moves the bottom
 * pager to page 0 and selects tab 0, and any other mode does the same for page and tab 1.
 */
package app.user.callbacks

import android.view.View
import com.aldavia.boba.user.UserDetailActivityNew

/**
 * ViewPager 切 Tab、返回按钮等 View 点击回调
 */
class UserDetailTabAction(
    private val activity: UserDetailActivityNew,
    private val mode: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                activity.finish()
            }

            1 -> {
                activity.binding.bottomVp.setCurrentItem(0)
                activity.selectTab(0)
            }

            else -> {
                activity.binding.bottomVp.setCurrentItem(1)
                activity.selectTab(1)
            }
        }
    }
}

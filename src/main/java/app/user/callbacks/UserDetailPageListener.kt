package app.user.callbacks

import androidx.viewpager2.widget.ViewPager2
import com.aldavia.boba.user.UserDetailActivityNew

/** Keeps the profile screen's tab highlight on the bottom pager's current page. */
class UserDetailPageListener(private val activity: UserDetailActivityNew) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        activity.selectTab(position)
    }
}

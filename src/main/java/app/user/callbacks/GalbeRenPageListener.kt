/*
 * Keeps the activity's current index in step with the pager and refreshes the page counter on
 * every page selection, passing the adapter's item count as the total.
 */
package app.user.callbacks

import androidx.viewpager2.widget.ViewPager2
import com.aldavia.boba.user.UserGalbeRenActivity

class GalbeRenPageListener(private val activity: UserGalbeRenActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        activity.currentIndex = position
        activity.updatePageCounter(activity.pictureAdapter.items.size)
    }
}

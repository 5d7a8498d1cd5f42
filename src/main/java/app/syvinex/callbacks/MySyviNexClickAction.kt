/*
 * Click handler that tells the fragment's dressListModel to perform WEAR in mode 0 or TAKE_OFF in
 * any other mode, passing the index of the currently selected pager tab.
 */
package app.syvinex.callbacks

import android.view.View
import com.aldavia.boba.home.mine.syvinex.MySyviNexFragment
import syvinex.DressAction

internal class MySyviNexClickAction(
    private val fragment: MySyviNexFragment,
    private val mode: Int,
) : Function1<View, Unit> {

    override fun invoke(v: View) {
        when (mode) {
            0 -> {
                // The tab index is read at click time, so it follows the latest swipe.
                fragment.dressListModel
                    .performAction(DressAction.WEAR, fragment.binding.viewPager.currentItem)
            }

            else -> {
                fragment.dressListModel
                    .performAction(DressAction.TAKE_OFF, fragment.binding.viewPager.currentItem)
            }
        }
    }
}

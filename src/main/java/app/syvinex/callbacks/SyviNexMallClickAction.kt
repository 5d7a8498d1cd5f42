/*
 * Click handler that tells the fragment's mallModel to perform SEND in mode 0 or BUY in any other
 * mode, in both cases for the index of the currently selected pager tab.
 */
package app.syvinex.callbacks

import android.view.View
import com.aldavia.boba.home.mine.syvinex.SyviNexMallFragment
import syvinex.DressAction

internal class SyviNexMallClickAction(
    private val fragment: SyviNexMallFragment,
    private val mode: Int,
) : Function1<View, Unit> {

    override fun invoke(v: View) {
        when (mode) {
            0 -> {
                fragment.mallModel
                    .performAction(DressAction.SEND, fragment.binding.viewPager.currentItem)
            }

            else -> {
                // Any other mode buys it.
                fragment.mallModel
                    .performAction(DressAction.BUY, fragment.binding.viewPager.currentItem)
            }
        }
    }
}

/*
 * Observes per-tab button visibility flags and a diamond shortage flag for MySyviNexFragment.
 * Modes 0 to 4 each store a non-null Boolean under their own key in buttonVisibility and then
 * refresh that tab's buttons, so the mode number doubles as the tab index. Any other mode shows a
 * confirm dialog when the value is true, and that dialog's confirm opens the payment screen.
 */
package app.syvinex.callbacks

import androidx.fragment.app.XBBaseDialogFragment
import androidx.lifecycle.Observer
import com.aldavia.boba.R
import com.aldavia.boba.home.mine.syvinex.MySyviNexFragment
import com.aldavia.boba.home.mine.syvinex.ConfirmTipsDialogFragment

internal class MySyviNexObserver(
    private val fragment: MySyviNexFragment,
    private val mode: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                (value as Boolean?)?.let {
                    // Mode 0 updates tab 0's entry; a null emission leaves both the stored flag
                    // and the buttons unchanged.
                    fragment.buttonVisibility.put(0, it)
                    fragment.refreshButtonsForTab(0)
                }
            }

            1 -> {
                (value as Boolean?)?.let {
                    fragment.buttonVisibility.put(1, it)
                    fragment.refreshButtonsForTab(1)
                }
            }

            2 -> {
                (value as Boolean?)?.let {
                    fragment.buttonVisibility.put(2, it)
                    fragment.refreshButtonsForTab(2)
                }
            }

            3 -> {
                (value as Boolean?)?.let {
                    fragment.buttonVisibility.put(3, it)
                    fragment.refreshButtonsForTab(3)
                }
            }

            4 -> {
                (value as Boolean?)?.let {
                    fragment.buttonVisibility.put(4, it)
                    fragment.refreshButtonsForTab(4)
                }
            }

            else -> {
                // Only true shows the dialog; false does nothing.
                if (value as Boolean) {
                    val tips = fragment.getString(R.string.diamond_not_enough_tips)
                    val dialog = ConfirmTipsDialogFragment.newInstance(tips)
                    // Mode 1 of OpenPaymentAction starts PaymentActivity and dismisses this
                    // dialog.
                    dialog.dialogCallback = OpenPaymentAction(dialog, 1)
                    XBBaseDialogFragment.showAllowingStateLoss(dialog, fragment.childFragmentManager, "")
                }
            }
        }
    }
}

/*
 * Reacts to mall LiveData in three modes: mode 0 stores a non-null Boolean as hideFirstFunctions,
 * mode 1 stores it as hideOtherFunctions, and each is followed by updateFunctionButtons. Any other
 * mode shows the diamond shortage confirm dialog when the value is true.
 */
package app.syvinex.callbacks

import androidx.fragment.app.XBBaseDialogFragment
import androidx.lifecycle.Observer
import com.aldavia.boba.R
import com.aldavia.boba.home.mine.syvinex.SyviNexMallFragment
import com.aldavia.boba.home.mine.syvinex.ConfirmTipsDialogFragment

internal class SyviNexMallObserver(
    private val fragment: SyviNexMallFragment,
    private val mode: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                (value as Boolean?)?.let {
                    fragment.hideFirstFunctions = it
                    // This runs after each flag change, and a null emission skips both the flag
                    // and the button update.
                    fragment.updateFunctionButtons()
                }
            }

            1 -> {
                (value as Boolean?)?.let {
                    fragment.hideOtherFunctions = it
                    fragment.updateFunctionButtons()
                }
            }

            else -> {
                if (value as Boolean) {
                    val tips = fragment.getString(R.string.diamond_not_enough_tips)
                    val dialog = ConfirmTipsDialogFragment.newInstance(tips)
                    // Mode 0 of OpenPaymentAction: confirming opens PaymentActivity and dismisses
                    // this dialog.
                    dialog.dialogCallback = OpenPaymentAction(dialog, 0)
                    XBBaseDialogFragment.showAllowingStateLoss(dialog, fragment.childFragmentManager, "")
                }
            }
        }
    }
}

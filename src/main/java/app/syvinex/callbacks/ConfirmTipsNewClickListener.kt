/*
 * Same two-mode click handling for ConfirmTipsDialogFragmentNew: mode 0 confirms by running the
 * dialog callback before dismissing, and any other mode is a plain dismiss.
 */
package app.syvinex.callbacks

import android.view.View
import com.aldavia.boba.home.mine.syvinex.ConfirmTipsDialogFragmentNew

internal class ConfirmTipsNewClickListener(
    private val fragment: ConfirmTipsDialogFragmentNew,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // With a null callback this only dismisses.
                fragment.dialogCallback?.invoke()
                fragment.dismiss()
            }

            else -> {
                fragment.dismiss()
            }
        }
    }
}

/*
 * Click handler for ConfirmDialogFragment buttons. Kind 0 only dismisses; any other kind runs
 * confirmListener and then dismisses.
 */
package app.broadcaster.callbacks

import android.view.View
import com.aldavia.boba.home.family.broadcaster.ConfirmDialogFragment

class ConfirmDialogClickHandler(
    private val fragment: ConfirmDialogFragment,
    private val kind: Int,
) : Function1<View, Unit> {
    override fun invoke(_view: View) {
        when (kind) {
            // 直接关闭
            0 -> {
                fragment.dismiss()
            }

            // 确认：执行确认回调后关闭
            else -> {
                // The flag is cleared before confirmListener and dismiss() run, so it is already
                // false during dismissal.
                fragment.cancelOnDismiss = false
                fragment.confirmListener?.invoke()
                fragment.dismiss()
            }
        }
    }
}

/*
 * Forwards a click to the fragment's binding callback together with its dialog, passing true when
 * built with kind 0 and false for any other kind; the clicked view is ignored, and nothing runs if
 * binding is null.
 */
package app.user.callbacks

import android.view.View
import com.aldavia.boba.user.AgreementDialogFragment

class AgreementDialogCallback(private val fragment: AgreementDialogFragment, private val kind: Int) : (View) -> Unit {
    override fun invoke(p1: View) {
        when (kind) {
            0 -> {
                val binding = p1
                fragment.binding?.invoke(true, fragment.getDialog())
                return Unit
            }
            else -> {
                val binding = p1
                fragment.binding?.invoke(false, fragment.getDialog())
                return Unit
            }
        }
    }
}

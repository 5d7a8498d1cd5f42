package app.user.callbacks

import android.view.View
import com.aldavia.boba.user.AgreementDialogFragment
import kotlin.jvm.internal.Lambda

/**
 * kind 0 passes true and the dialog to the fragment's binding callback; other kinds pass false. A
 * null callback does nothing.
 */
class AgreementDialogCallback(private val fragment: AgreementDialogFragment, private val kind: Int) : Lambda<Any>(1), (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val binding = p1 as View
                fragment.binding?.invoke(true, fragment.getDialog())
                return Unit
            }
            else -> {
                val binding = p1 as View
                fragment.binding?.invoke(false, fragment.getDialog())
                return Unit
            }
        }
    }
}

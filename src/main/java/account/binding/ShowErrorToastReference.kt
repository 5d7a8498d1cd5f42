package account.binding

import app.util.toast.showErrorToast

/**
 * Same contract as ShowErrorToastFunction, for a non-null message (unBindAccount's failure).
 */
internal object ShowErrorToastReference: (Any) -> Unit {
    override fun invoke(message: Any) {
        showErrorToast(message.toString())
    }
}

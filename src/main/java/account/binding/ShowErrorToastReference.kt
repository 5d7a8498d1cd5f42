package account.binding

import app.util.toast.showErrorToast

/**
 * Same contract as ShowErrorToastFunction. The message is forwarded unchanged.
 */
internal object ShowErrorToastReference: ( String) -> Unit {
    override fun invoke(message: String) {
        showErrorToast(message)
    }
}

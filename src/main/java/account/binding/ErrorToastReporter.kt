package account.binding

import app.util.toast.showErrorToast

/**
 * Forwards the error message to showErrorToast.
 */
class ErrorToastReporter : (String?) -> Unit {

    override fun invoke(msg: String?) {
        showErrorToast(msg)
    }

    companion object {
        // Shared instance.
        val instance = ErrorToastReporter()
    }
}

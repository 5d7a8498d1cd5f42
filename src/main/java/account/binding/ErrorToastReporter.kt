package account.binding

import util.showErrorToast

/**
 * Forwards the error message to showErrorToast.
 */
class ErrorToastReporter : (String) -> Unit {

    override fun invoke(msg: String) {
        showErrorToast(msg)
    }

    companion object {
        // Shared instance.
        val instance = ErrorToastReporter()
    }
}

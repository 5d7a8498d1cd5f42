package account.binding

import app.util.toast.showErrorToast

/**
 * Exposes showErrorToast as a function object for callers that expect (String) -> Unit.
 */
internal object ShowErrorToastFunction : (String) -> Unit {
    override fun invoke(p1: String) = showErrorToast(p1)
}

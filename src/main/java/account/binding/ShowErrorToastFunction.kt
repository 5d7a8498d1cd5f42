package account.binding

import app.util.toast.showErrorToast

/**
 * Exposes showErrorToast as a function object for callers whose error message may be of any type
 * (getBindAccount's failure); it is shown as text.
 */
internal object ShowErrorToastFunction : (Any?) -> Unit {
    override fun invoke(p1: Any?) = showErrorToast(p1?.toString())
}

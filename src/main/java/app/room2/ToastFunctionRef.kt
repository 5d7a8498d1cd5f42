/*
 * Function object that shows its string argument with showCommonToast, usable wherever a (String)
 * -> Unit is expected.
 */
package app.room2

import app.util.toast.showCommonToast

@Suppress("DEPRECATION", "DEPRECATED_IDENTITY_EQUALS")
internal object ToastFunctionRef : Function1<String, Unit> {
    override fun invoke(p0: String) {
        showCommonToast(p0)
    }
}

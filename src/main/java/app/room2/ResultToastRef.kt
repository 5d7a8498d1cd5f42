/*
 * Forwards an untyped two-argument callback to showResultToast, casting its arguments to Boolean
 * and String.
 */
package app.room2

import app.util.toast.showResultToast

/**
 * Function reference to `showResultToast(Boolean, String)`.
 */
class ResultToastRef : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        @Suppress("UNCHECKED_CAST_TO_NOT_NULL") val tag = p1
        // A null or non-Boolean first argument throws here before any toast is shown.
        tag as Boolean
        @Suppress("UNCHECKED_CAST_TO_NOT_NULL") val msg = p2
        showResultToast(tag, msg as String)
    }

    companion object {
        val INSTANCE: ResultToastRef = ResultToastRef()
    }
}

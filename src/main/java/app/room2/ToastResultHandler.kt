package app.room2

import app.util.toast.showCommonToast

/**
 * `(isSuccess, message)` callback that shows the message with `showCommonToast` when
 * `isSuccess` is false. Both [kind]s share the same body.
 */
class ToastResultHandler(
    private val kind: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        // Both branches behave the same: a false flag shows the message, and true shows nothing.
        if (kind == 0) {
            // Casts throw on a null or mistyped argument, even when no toast follows.
            @Suppress("UNCHECKED_CAST_TO_NOT_NULL") val tag = p1
            tag as Boolean
            @Suppress("UNCHECKED_CAST_TO_NOT_NULL") val msg = p2
            msg as String
            if (!tag) showCommonToast(msg)
        } else {
            @Suppress("UNCHECKED_CAST_TO_NOT_NULL") val tag = p1
            tag as Boolean
            @Suppress("UNCHECKED_CAST_TO_NOT_NULL") val msg = p2
            msg as String
            if (!tag) showCommonToast(msg)
        }
    }

    companion object {
        /** Instance with [kind] = 0. */
        val ZERO: ToastResultHandler = ToastResultHandler(0)

        /** Instance with [kind] = 1. */
        val ONE: ToastResultHandler = ToastResultHandler(1)
    }
}

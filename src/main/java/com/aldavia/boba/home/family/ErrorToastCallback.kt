/*
 * Shows the error message as a toast, then always runs callback.
 */
package com.aldavia.boba.home.family

import app.util.toast.showCommonToast

class ErrorToastCallback(
    private val callback: () -> Unit
) : (String) -> Unit {
    override fun invoke(msg: String) {
        msg.showCommonToast()
        callback.invoke()
    }
}

/*
 * Reports a successful send to onResult as true, with the response's msg field.
 */
package com.garlerix.model

import com.garlerix.model.connect.App

internal class ConnectionSendOnSuccess(
    private val onResult: (ok: Boolean, msg: String) -> Unit
) : Function1<App.Response, Unit> {
    override fun invoke(response: App.Response) {
        onResult(true, response.msg)
    }
}

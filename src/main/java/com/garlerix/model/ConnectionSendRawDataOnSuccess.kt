/*
 * Hands the response's extra bytes, copied into a new ByteArray, to the onSuccess callback.
 */
package com.garlerix.model

import com.garlerix.model.connect.App

internal class ConnectionSendRawDataOnSuccess(
    private val onSuccess: (extra: ByteArray) -> Unit
) : Function1<App.Response, Unit> {
    override fun invoke(response: App.Response) {
        val extra = response.extra.toByteArray()
        onSuccess(extra)
    }
}

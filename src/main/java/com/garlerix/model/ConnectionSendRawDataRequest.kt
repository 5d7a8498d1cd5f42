/*
 * Fills a request builder's extra field with a copy of the given bytes, made by
 * ByteString.copyFrom.
 */
package com.garlerix.model

import com.google.protobuf.ByteString
import com.garlerix.model.connect.App

internal class ConnectionSendRawDataRequest(
    private val bytes: ByteArray
) : Function1<App.Request.Builder, Unit> {
    override fun invoke(request: App.Request.Builder) {
        request.extra = ByteString.copyFrom(bytes)
    }
}

/*
 * Sets the game-cancel-ready request on a builder, using an empty AnyMessage builder.
 */
package com.garlerix.model

import com.garlerix.model.connect.App

internal object ConnectionGameCancelReady : Function1<App.Request.Builder, Unit> {
    override fun invoke(request: App.Request.Builder) {
        request.setGameCancelReadyReq(App.AnyMessage.newBuilder())
    }

}

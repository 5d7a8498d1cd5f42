/*
 * Sets the game-quit request on a builder, using an empty AnyMessage builder.
 */
package com.garlerix.model

import com.garlerix.model.connect.App

internal object ConnectionGameQuit : Function1<App.Request.Builder, Unit> {
    override fun invoke(request: App.Request.Builder) {
        request.setGameQuitReq(App.AnyMessage.newBuilder())
    }

}

/*
 * Sets a game-join request on a builder, carrying the player position given at construction.
 */
package com.garlerix.model

import com.garlerix.model.connect.App

internal class ConnectionGameJoin(
    private val playerPosition: Int
) : Function1<App.Request.Builder, Unit> {
    override fun invoke(request: App.Request.Builder) {
        request.setGameJoinReq(
            App.GameJoinReq.newBuilder()
                .setPlayerPosition(playerPosition)
        )
    }

}

/*
 * Sets a kick-user request on a builder, naming the target user ID given at construction.
 */
package com.garlerix.model

import com.garlerix.model.connect.App

internal class ConnectionGameKickUser(
    private val targetUserId: String
) : Function1<App.Request.Builder, Unit> {
    override fun invoke(request: App.Request.Builder) {
        request.setKickUserReq(
            App.KickUserReq.newBuilder()
                .setTargetUserId(targetUserId)
        )
    }

}

package com.garlerix.model

// Out of the build: PKModel's requestPK and respondPK as another version of the program had them (the request
// answers a RequestPKStatus, the response goes out through MessageSender.onPKResponse). This version sends the
// request to each admin of the invited room (PKModelRequestPK1) and the response through MessageModel
// (PKModelRespondPK1); neither RequestPKStatus nor MessageSender.onPKRequest/onPKResponse exists here.
class PKModelOtherVersion {
    fun requestPK(
        invitedChannelId: String, topic: String, minutes: Int,
        onSuccess: (status: RequestPKStatus?) -> Unit, onFailure: (XBException) -> Unit
    ) {
        Models.service.requestPK(
            invitingChannelId = currentChannel!!.channelId,
            invitedChannelId,
            onSuccess = {
                onSuccess(it.status)
                if (it.status != RequestPKStatus.InvitedChannelNotOnline)
                    messageSender.onPKRequest(invitedChannelId, topic, minutes)
            },
            onFailure
        )
    }

    fun respondPK(inviterUserId: String, inviteChannelId: String, accept: Boolean, topic: String, duration: Int, onResult: (succeed: Boolean, error: String?) -> Unit) {
        // The cache is cleared before the service call, so the request is gone even if responding
        // fails.
        requestCache = null
        Models.service.respondPK(
            invitedChannelId = currentChannel!!.channelId,
            inviteChannelId,
            accept,
            topic,
            duration,
            onSuccess = { pkInfo ->
                messageSender.onPKResponse(inviterUserId, accept, pkInfo)
                onResult(true, "")
            },
            onFailure = { error -> onResult(false, error.message ?: error.error) }
        )
    }
}

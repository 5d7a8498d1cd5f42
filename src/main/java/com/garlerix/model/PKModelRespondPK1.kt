/*
 * Sends the response message to the inviter and starts the PK locally when accepted with pkInfo
 * present. It then broadcasts the response and reports true.
 */
package com.garlerix.model

internal class PKModelRespondPK1(
    private val inviterUserId: String,
    private val accept: Boolean,
    private val model: PKModel,
    private val onResult: (Boolean, String?) -> Unit
) : (ResponsePKResponse?) -> Unit {
    override fun invoke(it: ResponsePKResponse?) {
        Models.messageModel.sendPKResponseMessage(inviterUserId, accept, it?.pkInfo,
            onResult = PKModelRespondPK11
        )
        if(accept && it?.pkInfo!=null){
            model.messageSender.onPKStart(model.selfSender, it.pkInfo)
        }
        model.messageSender.onPKResponseBroadcast(model.selfSender, it?.pkInfo, accept)
        // Success is reported even when the response or pkInfo is null.
        onResult(true, "")
    }
}

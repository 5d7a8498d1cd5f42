/*
 * Declares callbacks through which errors, wallet, chat, family, ban, gift, feedback and payment
 * events reach one listener.
 */
package com.garlerix.model

interface MainEventListener {
    fun errorMessage(message: String)
    fun onWalletChanged()

    fun onChatMessage(userId: String, message: String, warn: String?)
    fun onPrivateChatIsRead(userId: String)
    fun onFamilyMessage(type: MessageModel.MessageType?, familyId: String?, familyName: String?)
    /**
     * Sender fields here are nullable, unlike onReceiveDress, so a ban may arrive without a known
     * sender.
     */
    fun onSelfBanned(senderUserId: String?, senderNickName: String?, reason: String?)
    fun onReceiveDress(senderUserId: String, senderNickName: String, dressId: Int, dressName: String)

    fun onFeedbackBroadcast(info: AppExceptionBroadcast)
    fun onRechargeResult(result: PayModel.RechargeResult)

    fun onInteractionMessage()  //社区提示

    fun onGuideMessage()    //引导消息
}

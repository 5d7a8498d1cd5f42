/*
 * Encodes and decodes the peer-to-peer messages that pass through Models.messageClient, and loads
 * stored message lists from Models.service. Each send function wraps its arguments in one of the
 * payload data classes and hands it to sendMessage, which serializes it with the shared Gson
 * instance. Incoming traffic reaches processMessage already split into peer, action id and JSON
 * text. There readJson turns the JSON back into the matching data class, and the result goes to
 * the main event listener or to the user, PK and family models. The load functions pair a category
 * code with a response handler and pass both to the service.
 */
package com.garlerix.model

import android.util.Log
import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import tv.danmaku.android.log.BLog

class MessageModel {
    /**
     * One Gson instance serves both readJson and sendMessage, so outgoing and incoming payloads
     * use the same field mapping.
     */
    private val gson = Gson()

    @Keep
    data class ChatMessage(val text: String, val warning: String?)

    @Keep
    data class BanMessage(val type: Int, val senderUserId: String?, val senderNickName: String?, val reason: String?)

    @Keep
    data class PKRequestMessage(
        val senderUserId: String,
        val senderNickName: String,
        val targetChannelId: String,
        val fromChannelId: String,
        val fromChannelName: String,
        val fromChannelIconUrl: String?,
        val topic: String,
        val minutes: Int,
    )

    @Keep
    data class PKResponseMessage(
        val senderUserId: String,
        val senderNickName: String,
        val accept: Int,
        val pkInfo: PKInfoBean?
    )

    @Keep
    data class FamilyMessage(
        val familyId: String,
        val familyName: String?,
        val type: Int
    )

    @Keep
    data class InteractionMessage(
        val type: Int
    )

    @Keep
    data class DressMessage(
        val senderUserId: String,
        val senderNickName: String,
        val dressId: Int,
        val dressName: String
    )

    /**
     * The listener is looked up again on each event, so one set after this model was built is
     * still reached. When it is null the event is dropped, but model-side work such as logout, PK
     * handling or family updates still runs.
     */
    private fun getListener(): MainEventListener? {
        return Models.mainModel.eventListener
    }

    /**
     * The anonymous TypeToken subclass captures the reified T at each call site, so Gson gets the
     * concrete payload class rather than an erased type.
     */
    private inline fun <reified T> readJson(json: String): T {
        return gson.fromJson(json, object : TypeToken<T>() {}.type)
    }

    /**
     * Any id not listed below falls through the when with no effect. Parse errors thrown by
     * readJson leave this function for every branch except "hfpk".
     */
    internal fun processMessage(peerId: String, id: String, jsonContent: String) {
        BLog.w("received rtmMessage", "peerId:" + peerId + "  id:" + id + "  content:" + jsonContent)
        when (id) {
            "ptxx" -> {
                val msg = readJson<ChatMessage>(jsonContent)
                getListener()?.onChatMessage(peerId, msg.text, msg.warning)
                Logger.d("接收私聊消息 " + msg.text + "  " + peerId)
            }

            "xxyd" -> {
                Logger.d("消息已读")
                getListener()?.onPrivateChatIsRead(peerId)
            }

            "fjyh" -> {
                val msg = readJson<BanMessage>(jsonContent)
                // Logout runs before the listener is notified, so the listener already sees the
                // logged-out state.
                Models.userModel.logout(UserModel.LogoutReason.BannedAccount)
                getListener()?.onSelfBanned(msg.senderUserId, msg.senderNickName, msg.reason)
            }

            "hdxx" -> {
                // The JSON content is not parsed here, so the type sent by sendInteractionMessage
                // does not reach the listener.
                getListener()?.onInteractionMessage()
            }

            "zbxx" -> {
                val dressinfo = readJson<DressMessage>(jsonContent)
                getListener()?.onReceiveDress(
                    dressinfo.senderUserId,
                    dressinfo.senderNickName,
                    dressinfo.dressId,
                    dressinfo.dressName
                )
            }


            "yqpk" -> {
                val pkRequestMessage = readJson<PKRequestMessage>(jsonContent)
                Models.pkModel.handlePKRequest(pkRequestMessage)
            }

            "hfpk" -> {
                // PK邀请收到回复消息
                try {
                    // Any exception here, from parsing or from pkModel, is passed to
                    // Models.recordThrowable instead of leaving processMessage.
                    val pkResponseMessage = readJson<PKResponseMessage>(jsonContent)
                    Models.pkModel.handlePKResponse(pkResponseMessage)
                } catch (e: Exception) {
                    Models.recordThrowable(e)
                }
            }


            "jzxx" -> {
                val familyMessage = readJson<FamilyMessage>(jsonContent)
                // Only wire codes 0 to 2 are mapped. For example, type 1 becomes MemberAccepted,
                // while 5 becomes Unknown even though the enum has more constants.
                val type = when(familyMessage.type){
                    0 -> MessageType.MemberApplication
                    1 -> MessageType.MemberAccepted
                    2 -> MessageType.MemberQuit
                    else -> MessageType.Unknown
                }
                // Only an acceptance updates the user's own family id and name, and this happens
                // before the listener hears of it.
                if (type == MessageType.MemberAccepted){
                    Models.familyModel.handleSelfFamilyId(familyMessage.familyId, familyMessage.familyName)
                }
                getListener()?.onFamilyMessage(type, familyMessage.familyId, familyMessage.familyName)
            }
        }
    }

    internal fun sendChatMessage(targetUserId: String, message: String, warning: String?, onResult: (Boolean, Int?) -> Unit) {
        sendMessage(targetUserId, "ptxx", ChatMessage(message, warning), true, onResult)
    }

    internal fun sendChatMessage(targetUserId: String, onResult: (Boolean, Int?) -> Unit) {
        // This overload sends a read receipt. Gson serializes the empty string as the JSON literal
        // "", so the payload is /xxyd/"". The receiving branch ignores the content.
        sendMessage(targetUserId, "xxyd","", true, onResult)
    }

    /**
     * 通知对方账号被封禁
     */
    internal fun sendBanMessage(targetUserId: String, reason: String? = null, onResult: (Boolean, Int?) -> Unit) {
        // The ban type is always 0. Sender id and nickname come from loggedUser at send time.
        sendMessage(targetUserId, "fjyh", BanMessage(0, loggedUser.userId, loggedUser.nickName, reason), false, onResult)
    }

    internal fun sendInteractionMessage(targetUserId: String, type: Int, onResult: (Boolean, Int?) -> Unit) {
        sendMessage(targetUserId, "hdxx", InteractionMessage(type), false, onResult)
    }

    /**
     * 家族消息
     */
    internal fun sendFamilyMessage(targetUserId: String, familyId: String, familyName: String?, type: Int, onResult: (Boolean, Int?) -> Unit) {
        sendMessage(targetUserId, "jzxx", FamilyMessage(familyId, familyName, type), false, onResult)
    }

    /**
     * 装扮消息
     */
    internal fun sendDressMessage(targetUserId: String,  dressId: Int, dressName: String, onResult: (Boolean, Int?) -> Unit) {
        sendMessage(targetUserId, "zbxx", DressMessage(loggedUser.userId, loggedUser.nickName,dressId, dressName), true, onResult)
    }

    /**
     * 邀请PK
     */
    internal fun sendPKRequestMessage(targetUserId: String, invitedChannelId: String, fromChannelId: String, fromChannelName: String, fromChannelIconUrl: String?, topic: String, minutes: Int, onResult: (Boolean, Int?) -> Unit) {
        sendMessage(targetUserId, "yqpk", PKRequestMessage(loggedUser.userId, loggedUser.nickName, invitedChannelId, fromChannelId, fromChannelName, fromChannelIconUrl, topic, minutes), false, onResult)
    }

    internal fun sendPKResponseMessage(targetUserId: String, accept: Boolean, pkInfo: PKInfoBean?, onResult: (Boolean, Int?) -> Unit) {
        // The Boolean is sent as 1 for accept and 0 otherwise, matching the Int field of
        // PKResponseMessage.
        sendMessage(targetUserId, "hfpk", PKResponseMessage(loggedUser.userId, loggedUser.nickName, if (accept)1 else 0, pkInfo), false, onResult)
    }

    /**
     * enableOffline is passed straight to the client. It is true only for chat, read-receipt and
     * dress messages. For example, InteractionMessage(2) goes out as /hdxx/{"type":2}.
     */
    private fun <T> sendMessage(peerId: String, actionId: String, message: T, enableOffline: Boolean, onResult: (Boolean, Int?) -> Unit) {
        Log.d("sendMessage","MessageModel ==> sendMessage")
        Models.messageClient.sendRawMessage(peerId, "/" + actionId + "/" + gson.toJson(message), enableOffline, onResult)
    }

    // MARK: - 加载消息列表

    fun loadNewMessage(onSuccess: (List<Message>) -> Unit, onFailure: (String) -> Unit) {
        // Always requests the first page, index 0, with size 5, under category code 0.
        Models.service.loadMessages(0, 0, 5, NewMessageResponseHandler(onSuccess), onFailure)
    }

    fun loadFamilyMessages(pageIndex: Int, pageSize: Int, onSuccess: (List<Message>) -> Unit, onFailure: (String) -> Unit) {
        Models.service.loadMessages(1, pageIndex, pageSize, FamilyMessagesResponseHandler(onSuccess), onFailure)
    }

    fun loadOrderMessages(lastItem: Message?, pageIndex: Int, pageSize: Int, onSuccess: (MainModel.Page<Message>) -> Unit, onFailure: (String) -> Unit) {
        // Category code 3 is paired with OrderMessagesResponseHandler, which delivers a
        // MainModel.Page instead of a plain list.
        Models.service.loadMessages(3, pageIndex, pageSize, OrderMessagesResponseHandler(onSuccess), onFailure)
    }

    fun loadSystemMessages(lastItem: Message?, pageIndex: Int, pageSize: Int, onSuccess: (MainModel.Page<Message>) -> Unit, onFailure: (String) -> Unit) {
        // Category code 2 is paired with SystemMessagesResponseHandler, which also delivers a
        // paged result.
        Models.service.loadMessages(2, pageIndex, pageSize, SystemMessagesResponseHandler(onSuccess), onFailure)
    }


    enum class MessageType {
        Unknown,
        FamilyBroadcast,
        MemberApplication,
        MemberAccepted,
        MemberQuit,
        MemberRemoved,
        FamilyDisbanded,
        FamilyAdminInviteSign,
        FamilyBroadCasterApplySign,
        FamilyAdminInviteRenewal,
        FamilyBroadCasterApplyRenewal,
        FamilyAdminRescindContract,
        PlayWithOrderClientType,
        PlayWithOrderServerType
    }

    // 枚举用来标识消息所属组
    enum class MessageAffiliateType {
        SYSTEM,
        FAMILY,
        PLAYWITH_ORDER,
        UNKNOWN,
    }

    /**
     * Every field except systemMsgNum and familyMsgNum is read-only. Those two are mutable
     * counters that default to 0, so they can be left out of construction and filled in
     * afterwards.
     */
    data class Message(
        val type: MessageType,
        val messageAffiliateType: MessageAffiliateType,
        val id: String,
        val content: String,
        val isRead: Boolean,
        val userId: String,
        val nickName: String,
        val avatarUrl: String?,
        val examineStage: FamilyModel.ExamineStage?,
        val familyId: String?,
        val familyName: String?,
        val familyIconUrl: String?,
        val createTimestamp: Long,
        val msgTargetId: String?,
        val targetUserId: String?,
        var systemMsgNum: Int = 0,
        var familyMsgNum: Int = 0,
    )
}

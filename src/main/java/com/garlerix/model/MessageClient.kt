/*
 * Wraps one Agora RTM client for peer messaging, presence and a single joined channel. SDK
 * listener events are turned into app types such as connection state, online state and parsed peer
 * messages. Except for token expiry, they are handed to Models.post and then to the optional
 * handler fields or the message model. mRtmClient is built lazily on first use, and mRtmChannel
 * holds at most one channel, from joinChannel until quitChannel. The user must be logged in before
 * channel calls do anything useful.
 */
package com.garlerix.model

import android.util.Log
import app.config.AppContext
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmChannel
import io.agora.rtm.RtmChannelAttribute
import io.agora.rtm.RtmChannelListener
import io.agora.rtm.RtmChannelMember
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmClientListener
import io.agora.rtm.RtmFileMessage
import io.agora.rtm.RtmImageMessage
import io.agora.rtm.RtmMediaOperationProgress
import io.agora.rtm.RtmMessage
import io.agora.rtm.RtmStatusCode
import io.agora.rtm.SendMessageOptions
import tv.danmaku.android.log.BLog

class MessageClient {

    /**
     * Created on first access, so appId is read only once; later online-config changes do not
     * affect an existing client.
     */
    private val mRtmClient: RtmClient by lazy { createClient() }

    var peersOnlineStateHandler: ((Map<String, UserModel.OnlineState>)->Unit)? = null
    internal var connectionStateHandler: ((UserModel.ConnectionState)->Unit)? = null
    var channelMessageHandler: ((userId: String, message: String)->Unit)? = null
    var memberJoinHandler: ((userId: String)->Unit)? = null
    var memberLeftHandler: ((userId: String)->Unit)? = null
    var memberCountHandler: ((count: Int)->Unit)? = null
    var remoteLoginHandler: (()->Unit)? = null
    var tokenExpiredHandler: (()->Unit)? = null

    var connectionState: UserModel.ConnectionState = UserModel.ConnectionState.Disconnected
        /**
         * The private setter notifies connectionStateHandler on every assignment, even when the
         * value is unchanged.
         */
        private set(value) {
            field = value
            connectionStateHandler?.invoke(value)
        }

    /**
     * Non-null only between joinChannel and quitChannel; channel calls silently do nothing while
     * it is null.
     */
    private var mRtmChannel: RtmChannel? = null

    companion object {
        private const val testAppId = "YOUR_AGORA_TEST_APP_ID"
        private const val bobaAppId = "YOUR_AGORA_BOBA_APP_ID"
        private const val fizzAppId = "YOUR_AGORA_FIZZ_APP_ID"
        /**
         * Resolved each time it is read. A configured agoraAppId wins only when it is non-empty
         * and useAgoraAppId is exactly 1. Otherwise an env host containing "tapi" selects
         * testAppId, then the fizz app flag, and anything else falls back to bobaAppId.
         */
        val appId: String
            get() {
                val agoraAppId = Models.mainModel.onlineConfig?.agoraAppId?:""
                val useAgoraAppId = Models.mainModel.onlineConfig?.useAgoraAppId
                if (agoraAppId.isNotEmpty() && useAgoraAppId == 1) return agoraAppId
                return when {
                    Persistent.envHostValue.contains("tapi") -> testAppId
                    AppContext.isFizzApp -> fizzAppId
                    else -> bobaAppId
                }
            }
    }

    private fun createClient() : RtmClient {

        return RtmClient.createInstance(Models.context, appId, object : RtmClientListener {

            override fun onConnectionStateChanged(state: Int, reason: Int) {
                BLog.d("agora.rtm", "onConnectionStateChanged $state $reason")
                Models.post {
                    // Any SDK state not listed, including disconnected, maps to Disconnected.
                    connectionState = when (state) {
                        RtmStatusCode.ConnectionState.CONNECTION_STATE_CONNECTING -> UserModel.ConnectionState.Connecting
                        RtmStatusCode.ConnectionState.CONNECTION_STATE_CONNECTED -> UserModel.ConnectionState.Connected
                        RtmStatusCode.ConnectionState.CONNECTION_STATE_RECONNECTING -> UserModel.ConnectionState.Reconnecting
                        RtmStatusCode.ConnectionState.CONNECTION_STATE_ABORTED -> UserModel.ConnectionState.Aborted
                        else -> UserModel.ConnectionState.Disconnected
                    }

                    // 被远程登录
                    if (connectionState == UserModel.ConnectionState.Aborted && reason == RtmStatusCode.ConnectionChangeReason.CONNECTION_CHANGE_REASON_REMOTE_LOGIN) {
                        // Raised only when the connection was aborted because the same user logged
                        // in elsewhere.
                        remoteLoginHandler?.invoke()
                    }
                }
            }

            override fun onMessageReceived(rtmMessage: RtmMessage?, peerId: String?) {
                // Malformed text makes substring throw, and the catch logs it and drops the
                // message.
                try {
                    // 请求ID/文本
                    val text = rtmMessage?.text
                    if (peerId != null && text != null) {
                        // Text is expected as prefix/id/body. For "a/42/hello" the slashes are at
                        // 1 and 4, so messageId is "42". With fewer than two slashes, an index of
                        // -1 reaches substring and it throws.
                        val messageId = text.substring(text.indexOf("/")+1, text.indexOf("/", text.indexOf("/")+1))
                        // The body starts after the second slash and keeps any later slashes, so
                        // "a/1/x/y" gives "x/y".
                        val message = text.substring((text.indexOf("/", text.indexOf("/")+1)+1) .. (text.length - 1))
                        Models.post {
                            Models.messageModel.processMessage(peerId, messageId, message)
                        }
                    }
                } catch (e: Exception) {
                    BLog.e("agora.rtm", "消息解析失败", e)
                }
            }

            override fun onPeersOnlineStatusChanged(peers: MutableMap<String, Int>) {
                BLog.d("agora.rtm", "onPeersOnlineStatusChanged")
                // SDK codes 0, 1 and 2 map to Online, Unreachable and Offline; any other code is
                // treated as Unreachable.
                val converted = peers.mapValues { (_, checkIt) ->
                    when(checkIt) {
                        0 -> UserModel.OnlineState.Online
                        1 -> UserModel.OnlineState.Unreachable
                        2 -> UserModel.OnlineState.Offline
                        else -> UserModel.OnlineState.Unreachable
                    }
                }
                Models.post {
                    peersOnlineStateHandler?.invoke(converted)
                }
            }

            // File, image and media-progress peer events are received but ignored.
            override fun onFileMessageReceivedFromPeer(fileMessage: RtmFileMessage?, peerId: String?) {}

            override fun onImageMessageReceivedFromPeer(fileMessage: RtmImageMessage?, p1: String?) {}

            override fun onMediaUploadingProgress(uploadingProgress: RtmMediaOperationProgress?, p1: Long) { }

            override fun onMediaDownloadingProgress(downloadingProgress: RtmMediaOperationProgress, p1: Long) {}

            override fun onTokenExpired() {
                BLog.d("agora.rtm", "onTokenExpired")
                (tokenExpiredHandler)?.invoke()
            }
        })
    }

    /**
     * Adapts SDK results to an (ok, error) callback; success passes an empty string.
     */
    private fun makeResult(onResult: (ok: Boolean, error: String)->Unit) : ResultCallback<Void> {
        return object: ResultCallback<Void> {

            override fun onFailure(p0: ErrorInfo?) {
                // A null ErrorInfo becomes the text "null".
                var fixErrorString = p0.toString()
                // Error code 8 is replaced by a fixed user-facing message.
                if (p0?.errorCode == 8) {
                    fixErrorString = "进入频道太频繁啦~请稍后重试~"
                }
                Models.post {
                    onResult(false, fixErrorString)
                }
            }

            override fun onSuccess(p0: Void?) {
                Models.post {
                    onResult(true, "")
                }
            }
        }
    }

    /**
     * onResult gets 0 on success. On failure it gets the SDK error code, or 0 when no ErrorInfo is
     * supplied.
     */
    internal fun sendRawMessage(peerId: String, text: String, enableOffline: Boolean, onResult: (Boolean, errorCode: Int)->Unit) {

        Log.d("sendMessage", "MessageClient ==> sendRawMessage ==> begin")

        val message = mRtmClient.createMessage()
        message.text = text

        val options = SendMessageOptions().also {
            // Passed straight to the SDK option; whether an offline peer later receives the
            // message is decided by the SDK.
            it.enableOfflineMessaging = enableOffline
        }
        mRtmClient.sendMessageToPeer(peerId, message, options, object: ResultCallback<Void> {
            override fun onSuccess(p0: Void?) {
                Log.d("sendMessage", "MessageClient ==> sendRawMessage ==> sendMessageToPeer ==> onSuccess")
                Models.post {
                    onResult(true, 0)
                }
            }
            override fun onFailure(p0: ErrorInfo?) {
                Log.d("sendMessage", "MessageClient ==> sendRawMessage ==> sendMessageToPeer ==> onFailure ==> ${p0?.errorCode}")
                Models.post {
                    onResult(false, p0?.errorCode?:0)
                }
            }
        })
    }

    fun login(onResult: (Boolean, String, Any?)->Unit) {
        val token = Models.userModel.swLoginToken
        // Throws if no user is logged in, before any SDK call is made.
        val userId = Models.userModel.loggedUser!!.userId
        mRtmClient.login(token, userId, object : ResultCallback<Void?> {
            override fun onSuccess(param: Void?) {
                BLog.i("agora.rtm", "login success")
                Models.post { onResult(true, "xxxxxxxxx", null) }
            }
            override fun onFailure(errorInfo: ErrorInfo?) {
                BLog.i("agora.rtm", "login onFailure $errorInfo")
                // Known codes are mapped to fixed user-facing messages, and unknown codes fall
                // back to a generic one.
                val err = when(errorInfo?.errorCode) {
                    1 -> "登录失败。原因未知。"
                    2 -> "登录被拒绝。原因可能是该用户已登录，未初始化或登录被服务器拒绝。"
                    3 -> "无效的登录参数。"
                    4 -> "App ID 无效。"
                    5 -> "信息无效。"
                    6 -> "信息已过期，登录被拒绝。"
                    7 -> "Token 验证失败。"
                    9 -> "登录超时。"
                    10 -> "登录或登出过于频繁。"
                    101 -> "未完成初始化。"
                    8 -> {
                        // 8 -> already logged in: log out and log in again
                        Models.post { logout { _, _ -> login(onResult) } }
                        // Code 8 is not reported. logout is called and then login again with the
                        // same onResult, so the caller hears only the final outcome. This repeats
                        // for as long as code 8 comes back.
                        return
                    }
                    else -> "未知错误。"
                }
                Models.post { onResult(false, err, null) }
            }
        })
    }

    fun logout(onResult: (Boolean, String)->Unit) {
        // The channel is left before the client logs out, and mRtmChannel is cleared right away.
        quitChannel()
        mRtmClient.logout(makeResult(onResult))
    }

    /**
     * With no joined channel nothing is sent and the callback never fires.
     */
    fun broadcastChannelMessage(content: String, onFailure: (Int?, String)->Unit)  {
        val message = mRtmClient.createMessage()
        message.text = content
        mRtmChannel?.sendMessage(message, object: ResultCallback<Void> {
            override fun onFailure(p0: ErrorInfo?) {
                // A failure with a null ErrorInfo produces no callback at all.
                p0?.let { Models.post { onFailure(it.errorCode, it.errorDescription) } }
            }
            override fun onSuccess(p0: Void?) {
                // Success is reported through the same callback with code 0 and an empty string,
                // so callers must check the code.
                Models.post { onFailure(0, "") }
            }
        })
    }

    fun loadOnlineMembers(onSuccess: (List<String>)->Unit, onFailure: (String)->Unit) {
        mRtmChannel?.getMembers(object: ResultCallback<List<RtmChannelMember>> {
            override fun onSuccess(list: List<RtmChannelMember>?) {
                // A null member list is delivered as an empty list; with no channel, neither
                // callback fires.
                Models.post { onSuccess(list?.map { it.userId }?:emptyList()) }
            }
            override fun onFailure(err: ErrorInfo?) {
                Models.post { onFailure("$err") }
            }
        })
    }

    /// 进入频道
    fun joinChannel(channelId: String, onResult: (Boolean, String)->Unit) {

        // Only one channel is kept. If one exists, no new join happens and onResult is called at
        // once, outside Models.post. It reports success when the id matches and failure when it
        // differs.
        mRtmChannel?.let {
            if (it.id != channelId) {
                onResult(false, "已经加入消息频道！")
            } else {
                onResult(true, "")
            }
            return
        }

        // The channel is stored before join completes, so a repeated call with the same id reports
        // success immediately.
        mRtmChannel = mRtmClient.createChannel(channelId, object: RtmChannelListener {
            override fun onMemberCountUpdated(memberCount: Int) {
                Models.post { memberCountHandler?.invoke(memberCount) }
            }

            override fun onMemberLeft(member: RtmChannelMember?) {
                Models.post {
                    member?.userId?.let {
                        BLog.d("agora.rtm.left", it)
                        memberLeftHandler?.invoke(it)
                    }
                }
            }

            override fun onMemberJoined(member: RtmChannelMember?) {
                Models.post {
                    member?.userId?.let {
                        BLog.d("agora.rtm.join", it)
                        memberJoinHandler?.invoke(it)
                    }
                }
            }

            override fun onMessageReceived(message: RtmMessage?, fromMember: RtmChannelMember?) {
                val fromUser = fromMember?.userId
                val body = message?.text
                BLog.d("agora.rtm.rec", "$fromUser $body")
                Models.post {
                    if (fromUser != null && body != null) {
                        channelMessageHandler?.invoke(fromUser, body)
                    }
                }
            }

            override fun onImageMessageReceived(fileMessage: RtmImageMessage?, fromMember: RtmChannelMember?) { }
            override fun onFileMessageReceived(fileMessage: RtmFileMessage?, fromMember: RtmChannelMember?) { }
            override fun onAttributesUpdated(list: MutableList<RtmChannelAttribute>?) { }
        })
        // The outcome comes through makeResult, so error code 8 here yields the fixed message.
        mRtmChannel?.join(makeResult(onResult))
    }

    /// 退出频道
    fun quitChannel() {
        // The field is cleared at once, so a new join can start before leave finishes. release
        // runs in the leave callback whether leaving succeeded or not.
        mRtmChannel?.let {
            it.leave(makeResult { _, _ ->
                it.release()
            })
            mRtmChannel = null
        }
    }
}

/*
 * Decodes pass-through push messages by numeric type and routes them into app models.
 * handleMessage parses pushType, then decodes rawMessage with the shared Gson instance. Gift
 * broadcasts go to the channel model's event listener. System messages become a user-model guide
 * message chosen by msgType. Any pushType with no matching branch, including one that isn't a
 * number, does nothing.
 */
package com.garlerix.model

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Serializable

class PushMessageHandler {

    private val gson = Gson()

    /**
     * handleMessage compares these values with pushType parsed as Int, so "10" selects the system
     * branch and "1" the gift branch.
     */
    object PushType {

        const val PrivateChat = 0

        const val Gift = 1

        const val System = 10

        const val FamilyApply = 11
    }

    object MsgType {

        const val ImgText = 0

        const val Url = 1

        const val Channel = 2
    }

    @Keep
    class GiftBroadcastBean(val nickName: String,
                            val targetNickName: String,
                            val giftPicUrl: String,
                            val giftNum: Int,
                            val giftName: String,
                            val lockRoom: Int,
                            val channelId: String)

    @Keep
    class SysMessageBean(val lockRoom: Int?,
                         val linkTitle: String?,
                         val linkValue: String?,
                         val channelId: String?)

    data class PushBundleBean(
        val type: GuidanceJoinType,
        val json: String?
    ) : Serializable {
        enum class GuidanceJoinType {
            NONE,
            TOURL,
            TOCHANNEL;
        }
    }

    /**
     * 透传扩展消息解析
     * 属性 pushType，0:私信引导透传消息，1:用户收到礼物透传消息，10:管理后台系统消息透传到app
     */

    fun handleMessage(pushType: String, rawMessage: String, msgType: String?) {
        // toIntOrNull yields null for non-numeric text, so no branch matches and the message is
        // dropped.
        when (pushType.toIntOrNull()) {
            PushType.Gift -> {
                with(Models) {
                    // Only an explicit true drops the broadcast; a null switch or null gift flag
                    // lets it through.
                    if (channelModel.connectionSwitch?.gift == true) {
                        return
                    }

                    // Malformed JSON makes Gson throw, and the exception propagates out of
                    // handleMessage.
                    val broadcast = gson.fromJson<GiftBroadcastBean>(rawMessage,
                        object : TypeToken<GiftBroadcastBean>() {}.type)

                    // 不提示当前频道
                    if (broadcast.channelId == channelModel.currentChannel?.channelId) {
                        // This return leaves only the with block, but nothing follows it, so
                        // handleMessage ends as well.
                        return@with
                    }

                    // The push carries only nicknames, so ids are empty strings; the timestamp is
                    // the time of receipt. A null listener skips dispatch.
                    channelModel.eventListener?.onSendGift(
                        SendGiftBroadcast(
                            UserIncompleteInfo("", broadcast.nickName),
                            listOf(UserIncompleteInfo("", broadcast.targetNickName)),
                            0L, broadcast.giftName,
                            broadcast.giftPicUrl, broadcast.giftNum, null, null,
                            true, true, broadcast.channelId, System.currentTimeMillis()
                        )
                    )
                }
            }

            PushType.System -> {
                val bean = gson.fromJson<SysMessageBean>(rawMessage,
                    object : TypeToken<SysMessageBean>() {}.type)
                // A null or non-numeric msgType maps to null, and nothing is passed on.
                val processed = when (msgType?.toIntOrNull()) {
                    MsgType.ImgText -> UserModel.GuideMessage(UserModel.GuideMessage.Type.GuideToHome)

                    // The title and URL are copied straight from the decoded bean and may be null.
                    MsgType.Url -> UserModel.GuideMessage(
                        UserModel.GuideMessage.Type.GuideToWebPage,
                        pageTitle = bean.linkTitle,
                        pageUrl = bean.linkValue
                    )

                    MsgType.Channel -> UserModel.GuideMessage(UserModel.GuideMessage.Type.GuideToChannel,
                        channelId = bean.channelId)
                    else -> null
                }
                if (processed != null) {
                    Models.userModel.handleGuideMessage(processed)
                }
            }
        }
    }
}

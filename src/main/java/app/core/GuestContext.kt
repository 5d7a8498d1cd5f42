package app.core

import com.garlerix.model.UserModel
import java.io.Serializable

/**
 * 访客（未登录）状态下暂存的上下文数据：触发的操作、登录方式、手机号、验证码及所在频道
 */
data class GuestContext(
    val action: ChannelAction?,
    val loginMethod: UserModel.LoginMethod? = null,
    val mobile: String? = null,
    val verificationCode: String? = null,
    val beingInChannelId: String? = null
) : Serializable {
    // The names MainActivity reads the action and the channel under
    val context: ChannelAction? get() = action
    val inChannelId: String? get() = beingInChannelId
}

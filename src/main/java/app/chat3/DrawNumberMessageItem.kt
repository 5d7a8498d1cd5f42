/*
 * A chat row for a number draw by another user, bound the same way in both display modes. bind
 * fills the shared sender header through UserInfoBinder, then passes the drawn numbers to the
 * layout's NumberImageView.
 */
package app.chat3

import com.garlerix.model.ChannelModel
import android.view.View
import com.aldavia.boba.R
import com.aldavia.boba.common.NumberImageView
import com.garlerix.model.UserIncompleteInfo
import app.ui.userinfo.UserInfoBinder

/**
 * 用户抽号消息
 */
class DrawNumberMessageItem(
    private val sender: UserIncompleteInfo,
    val drawNumbers: List<ChannelModel.DrawNumber>?
) : ChatMessageItem {
    override fun isSelf(): Boolean = false

    override fun layoutId(mode: DisplayMode): Int {
        return when (mode) {
            DisplayMode.ROOM_SIMPLE -> R.layout.message_type10_draw_number_new
            DisplayMode.ROOM_FULL_SCREEN -> R.layout.message_type10_draw_number_new
        }
    }

    override fun bind(root: View) {

        // Only the container and tag view are asserted with !!, so a layout without them throws
        // here. The other views are passed on exactly as findViewById returns them.
        UserInfoBinder.bindUserInfo(
            sender,
            root.findViewById(R.id.cslChatContainer)!!,
            root.findViewById(R.id.chatTagView)!!,
            root.findViewById(R.id.ivChatAvatar),
            root.findViewById(R.id.flChatContent),
            root.findViewById(R.id.chatAvatarAnim),
            root.findViewById(R.id.bubble_svg),
            root.findViewById(R.id.gif_view),
        )

        // A null list shows as no numbers.
        root.findViewById<NumberImageView>(R.id.numberView)!!.setDrawNumbers(drawNumbers ?: emptyList())
    }
}

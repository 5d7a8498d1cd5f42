/*
 * Renders a chat row for a privilege card sent by a user. bind fills the sender header through
 * UserInfoBinder.bindUserInfo, sets a fixed HTML message from string resources and loads the card
 * image when one is present. It also makes the content area clickable, so that in portrait the
 * card is passed with its sender to RoomActivity.enqueuePrivilegeCard.
 */
package app.chat3

import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.userinfo.UserInfoBinder
import app.util.recycler.loadCardImage
import app.util.recycler.setDebouncedClick
import com.aldavia.boba.R
import com.aldavia.boba.framework.res.widget.ChatTagView
import com.aldavia.boba.room.RoomActivity
import com.aldavia.svgaplayer.SVGAImageView
import com.garlerix.model.ChannelModel
import com.garlerix.model.UserIncompleteInfo
import com.garlerix.model.loggedUser
import app.util.recycler.isLandscape

class PrivilegeCardMessageBinder(
    private val sender: UserIncompleteInfo,
    private val card: ChannelModel.PrivilegeCard
) : ChatMessageItem {

    override fun layoutId(mode: DisplayMode) = when (mode) {
        DisplayMode.ROOM_FULL_SCREEN -> R.layout.message_type11_privilege_card_new
        DisplayMode.ROOM_SIMPLE -> R.layout.message_type11_privilege_card_new
    }

    /**
     * True only when the sender's userId equals the logged-in user's.
     */
    override fun isSelf() = sender.userId == loggedUser.userId

    override fun bind(view: View) {
        val cslChatContainer = view.findViewById<View>(R.id.cslChatContainer)!!
        val tvNickName = view.findViewById<ChatTagView>(R.id.chatTagView)!!
        val ivChatAvatar = view.findViewById<ImageView>(R.id.ivChatAvatar)!!
        // These four lookups allow null, so the layout may omit them and bindUserInfo receives
        // null for any that are missing. The three lookups above are required and throw if absent.
        val flContent: View? = view.findViewById(R.id.flexContent)
        val svAvatarAnim = view.findViewById<SVGAImageView?>(R.id.chatAvatarAnim)
        val bubbleSvgIv: SVGAImageView? = view.findViewById(R.id.bubble_svg)
        val bubbleGifIv: ImageView? = view.findViewById(R.id.bubble_gif)
        UserInfoBinder.bindUserInfo(
            sender = sender,
            root = cslChatContainer,
            tagView = tvNickName,
            avatarView = ivChatAvatar,
            contentView = flContent,
            dressView = svAvatarAnim,
            bubbleSvgaView = bubbleSvgIv,
            bubbleGifView = bubbleGifIv
        )

        view.findViewById<TextView>(R.id.tvChatContent)!!
            .text = Html.fromHtml(view.context.getString(R.string.public_chat_msg_privilege))

        // With a null imageUrl, the prize image is not loaded at all.
        card.imageUrl?.let { image ->
            view.findViewById<ImageView>(R.id.ivPrize)!!.loadCardImage(image, 100)
        }
        // The landscape check runs when the click arrives, not when the row is bound.
        view.findViewById<View>(R.id.flexContent)!!.setDebouncedClick { clicked ->
            if (!view.isLandscape) {
                (clicked?.context as RoomActivity?)?.enqueuePrivilegeCard(sender, card)
            }
        }
    }
}

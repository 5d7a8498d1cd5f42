/*
 * Renders a plain text chat row for a user. bind requires each view it looks up, fills the sender
 * header through UserInfoBinder.bindUserInfo with the message TextView as the content view, and
 * then sets the message text. Both display modes use the same layout.
 */
package app.chat3

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.userinfo.UserInfoBinder
import com.aldavia.boba.R
import com.aldavia.boba.framework.res.widget.ChatTagView
import com.aldavia.boba.framework.res.widget.CircleImageView
import com.aldavia.svgaplayer.SVGAImageView
import com.garlerix.model.UserIncompleteInfo

class TextMessageBinder(
    private val user: UserIncompleteInfo,
    private val text: String?
) : ChatMessageItem {

    override fun layoutId(mode: DisplayMode) = when (mode) {
        DisplayMode.ROOM_FULL_SCREEN -> R.layout.message_type3_room_operation_new
        DisplayMode.ROOM_SIMPLE -> R.layout.message_type3_room_operation_new
    }

    /**
     * Always false, even when user is the logged-in user, unlike the binders that compare userIds.
     */
    override fun isSelf() = false

    override fun bind(view: View) {
        val bubbleGifIv = view.findViewById<ImageView>(R.id.bubble_gif)!!
            ?: missingView(view, R.id.bubble_gif)
        val bubbleSvgIv = view.findViewById<SVGAImageView>(R.id.bubble_svg)!!
            ?: missingView(view, R.id.bubble_svg)
        val svAvatarAnim = view.findViewById<SVGAImageView>(R.id.chatAvatarAnim)!!
            ?: missingView(view, R.id.chatAvatarAnim)
        val tagView = view.findViewById<ChatTagView>(R.id.chatTagView)!!
            ?: missingView(view, R.id.chatTagView)
        val container = view as ConstraintLayout
        view.findViewById<ConstraintLayout>(R.id.flContent)!!
            ?: missingView(view, R.id.flContent)
        val ivChatAvatar = view.findViewById<CircleImageView>(R.id.ivChatAvatar)!!
            ?: missingView(view, R.id.ivChatAvatar)
        val tvChatContent = view.findViewById<TextView>(R.id.tvChatContent)!!
            ?: missingView(view, R.id.tvChatContent)
        UserInfoBinder.bindUserInfo(
            sender = user,
            root = container,
            tagView = tagView,
            avatarView = ivChatAvatar,
            contentView = tvChatContent,
            dressView = svAvatarAnim,
            bubbleSvgaView = bubbleSvgIv,
            bubbleGifView = bubbleGifIv
        )
        // A null text leaves the TextView empty, since TextView treats null as an empty string.
        tvChatContent.text = text
    }
}

/**
 * Returns Nothing, so call sites keep a non-null type. The file-private scope lets each binder
 * file declare its own copy.
 */
private fun missingView(view: View, id: Int): Nothing =
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

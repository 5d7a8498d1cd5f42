/*
 * Renders a chat row showing a user's three tarot cards. bind requires every view it looks up,
 * then fills the sender header through UserInfoBinder.bindUserInfo, using llContent as the content
 * view. It then resolves each of the first three card IDs to an image URL via ShopImageResolver
 * and loads it with GlideUtils. isSelf compares the sender with the logged-in user.
 */
package app.chat3

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.room.dialog.ShopImageResolver
import app.ui.userinfo.UserInfoBinder
import com.aldavia.boba.R
import com.aldavia.boba.common.viewutil.GlideUtils
import com.aldavia.boba.framework.res.widget.ChatTagView
import com.aldavia.boba.framework.res.widget.CircleImageView
import com.aldavia.svgaplayer.SVGAImageView
import com.garlerix.model.UserIncompleteInfo
import com.garlerix.model.loggedUser

class TarotMessageBinder(
    private val sender: UserIncompleteInfo,
    private val cardIds: ArrayList<Int>
) : ChatMessageItem {

    override fun layoutId(mode: DisplayMode) = when (mode) {
        DisplayMode.ROOM_FULL_SCREEN -> R.layout.message_type7_tarot_new
        DisplayMode.ROOM_SIMPLE -> R.layout.message_type7_tarot_new
    }

    override fun isSelf() = sender.userId == loggedUser.userId

    override fun bind(view: View) {
        val bubbleGifIv = view.findViewById<ImageView>(R.id.bubble_gif)!!
            ?: missingView(view, R.id.bubble_gif)
        val bubbleSvgIv = view.findViewById<SVGAImageView>(R.id.bubble_svg)!!
            ?: missingView(view, R.id.bubble_svg)
        val svAvatarAnim = view.findViewById<SVGAImageView>(R.id.chatAvatarAnim)!!
            ?: missingView(view, R.id.chatAvatarAnim)
        val tvNickName = view.findViewById<ChatTagView>(R.id.chatTagView)!!
            ?: missingView(view, R.id.chatTagView)
        // The root itself must be a ConstraintLayout, and it is passed to the header binding as
        // its root.
        val container = view as ConstraintLayout
        // The found view is not kept; this lookup only makes bind fail at once when flContent is
        // absent.
        view.findViewById<ConstraintLayout>(R.id.flContent)!!
            ?: missingView(view, R.id.flContent)
        val ivCard1 = view.findViewById<ImageView>(R.id.ivCard1)!!
            ?: missingView(view, R.id.ivCard1)
        val ivCard2 = view.findViewById<ImageView>(R.id.ivCard2)!!
            ?: missingView(view, R.id.ivCard2)
        val ivCard3 = view.findViewById<ImageView>(R.id.ivCard3)!!
            ?: missingView(view, R.id.ivCard3)
        val ivChatAvatar = view.findViewById<CircleImageView>(R.id.ivChatAvatar)!!
            ?: missingView(view, R.id.ivChatAvatar)
        val llContent = view.findViewById<LinearLayoutCompat>(R.id.llContent)!!
            ?: missingView(view, R.id.llContent)
        UserInfoBinder.bindUserInfo(
            sender = sender,
            root = container,
            tagView = tvNickName,
            avatarView = ivChatAvatar,
            contentView = llContent,
            dressView = svAvatarAnim,
            bubbleSvgaView = bubbleSvgIv,
            bubbleGifView = bubbleGifIv
        )
        // With fewer than three IDs, no card image is loaded at all; for example, a list of two
        // leaves all three card views untouched. IDs past the third are ignored.
        if (cardIds.size >= 3) {
            GlideUtils.shopImageOfGlide(view.context, ShopImageResolver.resolveUrl(cardIds[0]), ivCard1)
            GlideUtils.shopImageOfGlide(view.context, ShopImageResolver.resolveUrl(cardIds[1]), ivCard2)
            GlideUtils.shopImageOfGlide(view.context, ShopImageResolver.resolveUrl(cardIds[2]), ivCard3)
        }
    }
}

/**
 * Private to this file, so it does not clash with the same-named helpers in the other binders. It
 * throws with the resource name of the missing ID.
 */
private fun missingView(view: View, id: Int): Nothing =
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

/*
 * An image chat row from another user, whose picture comes from a drawable resource, a URL, or
 * both. bind fills the shared sender header, then puts the image into ivChatContent.
 */
package app.chat3

import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.image5.ImageLoading
import app.ui.userinfo.UserInfoBinder
import com.aldavia.boba.R
import com.garlerix.model.UserIncompleteInfo

/**
 * 图片消息
 */
class GifMessageItem(
    private val sender: UserIncompleteInfo,
    @DrawableRes val imageRes: Int? = null,
    val imageUrl: String? = null
) : ChatMessageItem {
    override fun isSelf(): Boolean = false

    override fun layoutId(mode: DisplayMode): Int {
        return when (mode) {
            DisplayMode.ROOM_SIMPLE -> R.layout.message_type5_gif_new
            DisplayMode.ROOM_FULL_SCREEN -> R.layout.message_type5_gif_new
        }
    }

    override fun bind(root: View) {

        UserInfoBinder.bindUserInfo(
            sender,
            root.findViewById(R.id.cslChatContainer)!!,
            root.findViewById(R.id.chatTagView)!!,
            root.findViewById(R.id.ivChatAvatar),
            root.findViewById(R.id.flChatContent),
            root.findViewById(R.id.chatAvatarAnim),
            root.findViewById(R.id.bubble_svg),
            root.findViewById(R.id.bubble_gif)
        )

        val ivChatContent = root.findViewById<ImageView>(R.id.ivChatContent)!!
        // When both sources are set, the resource is shown at once and the URL load starts
        // afterwards. With neither set, ivChatContent is left as it was.
        imageRes?.let {
            ivChatContent.setImageResource(it)
        }
        imageUrl?.let {
            ImageLoading.loadImage(ivChatContent, it)
        }
    }

}

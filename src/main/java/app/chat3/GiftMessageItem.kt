/*
 * A gift notice in chat: the sender header, an HTML line naming the receiver, the gift icon and
 * the count. bind does nothing without a sender, and the line becomes clickable only when the
 * receiver has an id.
 */
package app.chat3

import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.userinfo.UserInfoBinder
import app.util.recycler.loadCardImage
import app.user.setting.ClickHandler
import com.aldavia.boba.R
import com.garlerix.model.UserIncompleteInfo
import com.garlerix.model.loggedUser

class GiftMessageItem(
    private val sender: UserIncompleteInfo?,
    private val receiver: UserIncompleteInfo?,
    giftName: String,
    private val giftCount :Int,
    private val giftIconUrl:String
) : ChatMessageItem {
    /**
     * With a null sender, null is compared against loggedUser.userId, so the row counts as self
     * only if that id is null too.
     */
    override fun isSelf(): Boolean = sender?.userId == loggedUser.userId

    override fun layoutId(mode: DisplayMode): Int {
        return when (mode) {
            DisplayMode.ROOM_SIMPLE -> R.layout.message_type4_gift_new
            DisplayMode.ROOM_FULL_SCREEN -> R.layout.message_type4_gift_new
        }
    }

    override fun bind(root: View) {
        sender ?: return
        UserInfoBinder.bindUserInfo(
            sender,
            root.findViewById(R.id.cslChatContainer)!!,
            root.findViewById(R.id.chatTagView)!!,
            root.findViewById(R.id.ivChatAvatar),
            root.findViewById(R.id.flexContent),
            root.findViewById(R.id.chatAvatarAnim),
            root.findViewById(R.id.bubble_svg),
            root.findViewById(R.id.bubble_gif)
        )

        val tvChatContent = root.findViewById<TextView>(R.id.tvChatContent)!!
        val ivPrize = root.findViewById<ImageView>(R.id.ivPrize)!!
        val tvCount = root.findViewById<TextView>(R.id.tvCount)!!

        // The string resource takes the receiver's nickname as its format argument and is parsed
        // as HTML. With no receiver the name is empty.
        tvChatContent.text = Html.fromHtml(root.context.getString(R.string.public_chat_msg_give,receiver?.nickName ?: ""))
        ivPrize.loadCardImage(giftIconUrl, 100)
        // A giftCount of 3 shows as x3.
        tvCount.text = "x$giftCount"
        // The click handler gets the code 13, the root view and the receiver id. Without an id, no
        // listener is set here.
        receiver?.userId?.let {
            tvChatContent.setOnClickListener(
                ClickHandler(
                    13,
                    root,
                    it
                )
            )
        }
    }
}

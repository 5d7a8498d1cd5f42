/*
 * A regular user chat message row. bind fills the sender header and installs a
 * ClickAwareLinkMovement with pendingClick set. It then builds the text with
 * SpanStrings.decorateText, using the receiver as the mention, preloads images for each URL in
 * httpUrl, and attaches a long-press copy listener.
 */
package app.chat3

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import app.chat2.ChatMessageCallback
import app.image5.ImageLoading
import app.text.spans.DrawableLoadCallback
import app.text.spans.SpanStrings
import app.ui.userinfo.ClickAwareLinkMovement
import app.ui.userinfo.UserInfoBinder
import com.aldavia.boba.R
import com.garlerix.model.UserIncompleteInfo
import com.garlerix.model.loggedUser

/**
 * 用户普通消息
 */
class UserMessageItem(
    private val sender: UserIncompleteInfo,
    private val receiver: UserIncompleteInfo?,
    val message: String
) : ChatMessageItem {
    /**
     * Own message when the sender's id equals loggedUser's id.
     */
    override fun isSelf(): Boolean = sender.userId == loggedUser.userId

    override fun layoutId(mode: DisplayMode): Int {
        return when (mode) {
            DisplayMode.ROOM_SIMPLE -> R.layout.message_type1_common_new
            DisplayMode.ROOM_FULL_SCREEN ->  R.layout.message_type1_common_new
        }
    }

    override fun bind(root: View) {

        UserInfoBinder.bindUserInfo(
            sender,
            root.findViewById(R.id.cslChatContainer)!!,
            root.findViewById(R.id.chatTagView)!!,
            root.findViewById(R.id.ivChatAvatar),
            root.findViewById(R.id.tvChatContent),
            root.findViewById(R.id.chatAvatarAnim),
            root.findViewById(R.id.bubble_svg),
            root.findViewById(R.id.bubble_gif)
        )

        val textView = root.findViewById<TextView>(R.id.tvChatContent)!!
        // pendingClick starts true on every bind. MessageLongClickListener sets it to false when a
        // long press copies the text.
        textView.movementMethod = ClickAwareLinkMovement().also { it.pendingClick = true }
        val context = root.context

        // One callback instance is shared by decorateText and every preload below.
        val loadCallback = ChatMessageCallback(1, root)
        // The same map is handed to decorateText as its drawable cache and to each
        // DrawableLoadCallback.
        val map = LinkedHashMap<String, Drawable>()
        val httpUrl = mutableListOf<String>()

        // With no receiver, both mentionName and linkUrl are null.
        textView.text = SpanStrings.decorateText(
            context = context,
            textSize = textView.textSize,
            text = message ?: "",
            mentionName = receiver?.nickName,
            linkUrl = receiver?.userId,
            drawableCache = map,
            callback = loadCallback
        )
        // Each URL is preloaded with the same message, mention data, cache and callback that built
        // the text. The lifecycle passed is the context when it is a LifecycleOwner, and null
        // otherwise.
        for (url in httpUrl) {
            ImageLoading.preload(
                url,
                context as? LifecycleOwner,
                DrawableLoadCallback(
                    map,
                    url,
                    textView,
                    context,
                    message,
                    receiver?.nickName,
                    receiver?.userId,
                    loadCallback
                ),
            )
        }

        //添加长按监听
        textView.setOnLongClickListener(MessageLongClickListener(textView, root, this))
    }

}

package chatlist

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * The views of the room's conversation list dialog (dialog_fragment_chat_list): the back button,
 * the close button, the conversation list and the container its sub-pages open in.
 */
class ChatListBinding(
    val back: View,
    val backView: ImageView,
    val conversationRv: RecyclerView,
    val itemFragmentLayout: FrameLayout
)

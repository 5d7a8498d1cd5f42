/*
 * Looks up each view of a conversation row once, when the holder is built, so binding code reads
 * fields instead of searching the view tree. Every lookup ends in !!, so a layout lacking any of
 * these ids throws a NullPointerException at construction.
 */
package app.chat.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R
import com.aldavia.boba.common.RedPointView
import com.aldavia.svgaplayer.SVGAImageView

/** One row of the conversation list (item_new_message). */
class ChatListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val avatar: ImageView = view.findViewById(R.id.chat_icon)!!
    /**
     * The declared type makes the view under chatAvatarAnim need to be an SVGAImageView, or
     * construction fails with a ClassCastException.
     */
    val liveSvga: SVGAImageView = view.findViewById(R.id.chatAvatarAnim)!!
    val systemBadgeIcon: View = view.findViewById(R.id.chatTagView)!!
    val onlineDot: View = view.findViewById(R.id.dot_online)!!
    val unreadBadge: RedPointView = view.findViewById(R.id.chat_unread_point)!!
    val titleView: TextView = view.findViewById(R.id.chat_title)!!
    val contentView: TextView = view.findViewById(R.id.chat_content)!!
    val timeView: TextView = view.findViewById(R.id.chat_time)!!
    val contentArea: View = view.findViewById(R.id.chat_message_container)!!
    val actionButton: View = view.findViewById(R.id.chat_icon_cl)!!
}

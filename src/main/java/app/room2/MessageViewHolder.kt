/*
 * Holds the views of one chat message row for a RecyclerView. The layout has two mirrored sets,
 * marked by the l and r suffixes on their ids, each with an avatar, a message text and a
 * container, plus shared state, read status and time views.
 */
package app.room2

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R
import com.aldavia.boba.framework.res.widget.CircleImageView

class MessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Every lookup uses !!, so inflating a layout that lacks any of these ids throws a
     * NullPointerException while the holder is being built.
     */
    val avatarLeft: CircleImageView = view.findViewById<CircleImageView>(R.id.item_name_l)!!
    val msgLeft: TextView = view.findViewById<TextView>(R.id.item_msg_l)!!
    val avatarRight: CircleImageView = view.findViewById<CircleImageView>(R.id.item_name_r)!!
    val msgRight: TextView = view.findViewById<TextView>(R.id.item_msg_r)!!
    val layoutLeft: RelativeLayout = view.findViewById<RelativeLayout>(R.id.item_layout_l)!!
    /**
     * Typed as a plain ViewGroup, unlike layoutLeft, so only ViewGroup members are available here.
     */
    val layoutRight: ViewGroup = view.findViewById<ViewGroup>(R.id.item_layout_r)!!
    val msgState: ImageView = view.findViewById<ImageView>(R.id.item_msg_state)!!
    val readStatus: ImageView = view.findViewById<ImageView>(R.id.read_status)!!
    val timeText: TextView = view.findViewById<TextView>(R.id.time)!!
}

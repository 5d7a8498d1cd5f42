package app.chat.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R

/** A family message row (item_family_message): avatar, nickname and content. */
class FamilyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val avatar: ImageView = view.findViewById(R.id.avatar)!!
    val nameText: TextView = view.findViewById(R.id.nick_name)!!
    val contentText: TextView = view.findViewById(R.id.content)!!
}

/** A family application row (item_family_op_message): the family message row plus the refuse button and the outcome. */
class OpViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val avatar: ImageView = view.findViewById(R.id.avatar)!!
    val nameText: TextView = view.findViewById(R.id.nick_name)!!
    val contentText: TextView = view.findViewById(R.id.content)!!
    val actionView: View = view.findViewById(R.id.refuse)!!
    val statusText: TextView = view.findViewById(R.id.apply_status)!!
}

/** A family contract message row, through its binding. */
class ChatViewHolder(val binding: ItemFamilyContractMessageBinding) : RecyclerView.ViewHolder(binding.root)

/** A row of a message kind this version does not know (item_interaction_unknown). */
class UnknownMessageViewHolder(view: View) : RecyclerView.ViewHolder(view)

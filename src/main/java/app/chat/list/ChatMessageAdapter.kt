/*
 * Renders family contract messages in a chat list, each row showing an avatar, a name, the message
 * text and either a status label or an approved label. onCreateViewHolder inflates the row, checks
 * that every required child exists and wraps them in a binding held by a ChatViewHolder.
 * onBindViewHolder then fills that binding from the message and from the logged-in user read from
 * Models.userModel. The message's examine stage is mapped through ExamineStageMap to an index.
 * That index decides which label shows, what getInviteBtText puts in it, and whether a tap reaches
 * onItemClick.
 */
package app.chat.list

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.util.recycler.loadHeadImage
import app.util.recycler.loadShopImage
import com.aldavia.boba.R
import com.aldavia.boba.common.LabTextView
import com.aldavia.boba.framework.res.widget.CircleImageView
import com.garlerix.model.FamilyModel
import com.garlerix.model.MessageModel
import com.garlerix.model.Models
import app.adapter.AdapterDelegate
import views.ViewFinder

/**
 * isSelf picks one of two text colour schemes, and onItemClick receives the bound message only
 * when its stage index is 5.
 */
class ChatMessageAdapter(
    private val isSelf: Boolean,
    val onItemClick: (MessageModel.Message) -> Unit
) : AdapterDelegate<MessageModel.Message, RecyclerView.ViewHolder>(
    viewType = 1
) {

    /**
     * All six lookups must succeed before the binding is built, and dropping out of any nested
     * check leads straight to the throw below.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.item_family_contract_message, parent, false)
        // Each required child is looked up in turn; the id of the first missing one is reported.
        var missingId = R.id.apply_status
        val statusText = ViewFinder.findChildViewById(missingId, itemView) as TextView?
        if (statusText != null) {
            missingId = R.id.approved
            val approvedText = ViewFinder.findChildViewById(missingId, itemView) as LabTextView?
            if (approvedText != null) {
                missingId = R.id.barrier
                if ((ViewFinder.findChildViewById(missingId, itemView) as Barrier?) != null) {
                    missingId = R.id.message_content
                    val contentText = ViewFinder.findChildViewById(missingId, itemView) as TextView?
                    if (contentText != null) {
                        // The layout root itself must be a ConstraintLayout; any other root type
                        // throws ClassCastException here.
                        val root = itemView as ConstraintLayout
                        missingId = R.id.message_sender_icon
                        val avatar = ViewFinder.findChildViewById(missingId, itemView) as CircleImageView?
                        if (avatar != null) {
                            missingId = R.id.message_sender_name
                            val nameText = ViewFinder.findChildViewById(missingId, itemView) as TextView?
                            if (nameText != null) {
                                val binding = ItemFamilyContractMessageBinding(
                                    root,
                                    statusText,
                                    approvedText,
                                    contentText,
                                    avatar,
                                    nameText
                                )
                                return ChatViewHolder(binding)
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns missingId into its full resource name, so a missing
        // message_content child, for example, is reported by that name.
        throw NullPointerException(
            "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: MessageModel.Message
    ) {
        holder as ChatViewHolder
        item as MessageModel.Message
        val user = Models.userModel.loggedUser
        // Without a logged-in user the method returns before touching any view, so a recycled row
        // keeps the contents of its previous binding.
        user ?: return
        // Both colours are set in each branch, so a recycled row never keeps the other scheme.
        if (isSelf) {
            holder.binding.nameText.setTextColor(Color.parseColor("#FFFFFF"))
            holder.binding.contentText.setTextColor(Color.parseColor("#8390A8"))
        } else {
            holder.binding.nameText.setTextColor(Color.parseColor("#333333"))
            holder.binding.contentText.setTextColor(Color.parseColor("#999999"))
        }

        // A message whose target is the logged-in user shows the family's icon and name; any other
        // message shows the sender's avatar and nickname, loaded with a different image helper.
        if (item.targetUserId == user.userId) {
            holder.binding.avatar.loadHeadImage(
                item.familyIconUrl
            )
            holder.binding.nameText.text = item.familyName
            holder.binding.contentText.text = item.content
        } else {
            holder.binding.avatar.loadShopImage(
                item.avatarUrl
            )
            holder.binding.nameText.text = item.nickName
            holder.binding.contentText.text = item.content
        }
        // A null stage becomes -1, and any index outside 1 to 5 matches no branch, so the label
        // visibilities and the click listener stay as the row last had them.
        when (item.examineStage?.let { ExamineStageMap.stageIndex[it.ordinal] } ?: -1) {
            1, 2, 3, 4 -> {
                holder.binding.approvedText.visibility = View.GONE
                holder.binding.statusText.visibility = View.VISIBLE
                holder.binding.statusText.text = getInviteBtText(holder.binding.root, item.examineStage)
                // An empty listener replaces any earlier one, so tapping a recycled row in stages
                // 1 to 4 no longer calls onItemClick.
                holder.binding.root.setOnClickListener {}
            }

            5 -> {
                holder.binding.approvedText.visibility = View.VISIBLE
                holder.binding.statusText.visibility = View.GONE
                holder.binding.root.setOnClickListener {
                    onItemClick.invoke(item)
                }
            }
        }
    }

    /**
     * Maps the same stage index to a string resource: 1 approved, 2 reject, 3 withdraw, 4
     * video_status_lose, and anything else an empty string.
     */
    private fun getInviteBtText(rootView: View, status: FamilyModel.ExamineStage?): String {
        return when (status?.let { ExamineStageMap.stageIndex[it.ordinal] } ?: -1) {
            1 -> rootView.context.getString(R.string.approved)
            2 -> rootView.context.getString(R.string.reject)
            3 -> rootView.context.getString(R.string.withdraw)
            4 -> rootView.context.getString(R.string.video_status_lose)
            else -> ""
        }
    }
}

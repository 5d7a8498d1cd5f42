/*
 * Binds family operation rows whose look and click behaviour follow the message's examine stage.
 * While a message is Examining, the action view is shown and wired to onRejectClick, and a tap on
 * the row calls onApproveClick. Accepted and Refused show a status text instead, and any other
 * stage, null included, hides both views. Avatar, name and text are filled for every stage, and
 * isSelf picks the text colours.
 */
package app.chat.list

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.recycler.inflateView
import app.util.recycler.loadHeadDefault
import app.util.recycler.setDebouncedClick
import com.aldavia.boba.R
import com.garlerix.model.FamilyModel
import com.garlerix.model.MessageModel
import app.adapter.AdapterDelegate

class OpMessageAdapter(
    private val isSelf: Boolean,
    private val onApproveClick: (MessageModel.Message) -> Unit,
    private val onRejectClick: (MessageModel.Message) -> Unit,
) : AdapterDelegate<MessageModel.Message, RecyclerView.ViewHolder>(
    viewType = 1
) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = context.inflateView(R.layout.item_family_op_message, parent, false)
        return OpViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: MessageModel.Message
    ) {
        holder as OpViewHolder
        item as MessageModel.Message

        // A null examineStage matches none of the named stages and falls through to the else
        // branch.
        when (item.examineStage) {
            FamilyModel.ExamineStage.Examining -> {
                // The action view runs the second action (the hosts pass their accept); a row tap runs the first.
                holder.actionView.setDebouncedClick { onRejectClick(item) }
                holder.actionView.visibility = View.VISIBLE
                holder.statusText.visibility = View.GONE
            }
            FamilyModel.ExamineStage.Accepted -> {
                // The action view may keep a listener from an earlier Examining bind, but it is
                // GONE, so it receives no taps.
                holder.actionView.visibility = View.GONE
                holder.statusText.visibility = View.VISIBLE
                holder.statusText.text = holder.itemView.context.getString(R.string.approved)
            }
            FamilyModel.ExamineStage.Refused ->{
                holder.actionView.visibility = View.GONE
                holder.statusText.visibility = View.VISIBLE
                holder.statusText.text = holder.itemView.context.getString(R.string.rejected)
            }
            else -> {
                holder.actionView.visibility = View.GONE
                holder.statusText.visibility = View.GONE
            }
        }

        holder.avatar.loadHeadDefault(item.avatarUrl)
        holder.nameText.text = item.nickName
        holder.contentText.text = item.content

        // The row listener is replaced on each bind and checks the stage when tapped, so a tap on
        // a row that is not Examining does nothing.
        holder.itemView.setDebouncedClick {
            if (item.examineStage == FamilyModel.ExamineStage.Examining) {
                onApproveClick(item)
            }
        }

        // Both colours are set in each branch, so a recycled row never keeps the other scheme.
        if (isSelf) {
            holder.nameText.setTextColor(Color.parseColor("#FFFFFF"))
            holder.contentText.setTextColor(Color.parseColor("#8390A8"))
        } else {
            holder.nameText.setTextColor(Color.parseColor("#333333"))
            holder.contentText.setTextColor(Color.parseColor("#999999"))
        }
    }


}

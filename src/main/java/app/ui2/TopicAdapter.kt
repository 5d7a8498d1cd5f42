/*
 * Draws one row per entry of the dialog's topics list and keeps the choice in the dialog's own
 * selectedTopicId and selectedTopicTitle fields, which this adapter reads on bind and writes on
 * click. Every click ends with a full rebind, so the colouring always follows the dialog's current
 * choice.
 */
package app.ui2

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R
import com.aldavia.boba.home.moment.SelectMomentTopicDialog
import com.garlerix.model.MomentModel

/**
 * The topic picker's rows (moment_tag_selector_item): the dialog's loaded topics, the chosen one
 * marked; a tap chooses a topic, a tap on the chosen one clears the choice.
 */
class TopicAdapter(val dialog: SelectMomentTopicDialog) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class TopicViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val topicText: TextView = view.findViewById(R.id.topic_text)!!
    }

    override fun getItemCount(): Int = dialog.topics.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        TopicViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.moment_tag_selector_item, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every entry of topics must be a MomentModel.Topic, or this cast throws.
        val topic = dialog.topics[position] as MomentModel.Topic
        val vh = holder as TopicViewHolder
        vh.topicText.text = "#${topic.title}"
        // chosen is fixed at bind time. For example, with selectedTopicId equal to this topic's
        // id, the row turns #8B6BFF, and a tap sets both fields to null.
        val chosen = topic.id == dialog.selectedTopicId
        vh.topicText.setTextColor(Color.parseColor(if (chosen) "#8B6BFF" else "#333333"))
        vh.itemView.setOnClickListener {
            if (chosen) {
                dialog.selectedTopicId = null
                dialog.selectedTopicTitle = null
            } else {
                dialog.selectedTopicId = topic.id
                dialog.selectedTopicTitle = topic.title
            }
            // Rebinds every row so that the old choice loses its highlight and the new one gains
            // it.
            notifyDataSetChanged()
        }
    }
}

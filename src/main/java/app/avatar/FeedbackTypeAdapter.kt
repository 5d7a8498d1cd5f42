/*
 * Binds feedback type pairs to rows inflated from item_feedback_type. The first element is shown
 * as the label and the second drives the row's selected state. A first element that is not a
 * CharSequence, or a second that is not a Boolean, makes the casts throw.
 */
package app.avatar

import app.adapter.AdapterDelegate
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.click.UiActionHandler
import app.util.recycler.inflateView
import app.util.recycler.setDebouncedClick
import com.aldavia.boba.R

class FeedbackTypeAdapter(
    val onSelect: FeedbackCallback
) :
    AdapterDelegate<Pair<*, *>, RecyclerView.ViewHolder>(1, false) {

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        o: Pair<*, *>,
    ) {

        val typeHolder = (holder as FeedbackTypeViewHolder);
        val pair = (o as Pair<*, *>)
        typeHolder.textView.text = pair.first as CharSequence
        // FeedbackCallback mode 0 flips these flags and notifies the changed rows, and this rebind
        // shows the new selection.
        typeHolder.itemView.isSelected = pair.second as Boolean

        typeHolder.itemView.setDebouncedClick(
        UiActionHandler(9, typeHolder, this)
        )

    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
    ): RecyclerView.ViewHolder {
        val inflateView = inflateView(context, R.layout.item_feedback_type, parent, false)
        return FeedbackTypeViewHolder(inflateView)
    }

}

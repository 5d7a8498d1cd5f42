/*
 * RecyclerView adapter for quick input phrases. halfScreen picks one item layout for half-screen
 * use and another otherwise. The adapter keeps its own copy of the list and binds each phrase's
 * text. Each row gets a debounced click that passes the phrase to the listener through
 * QuickInputClickHandler.
 */
package app.chat2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.recycler.setDebouncedClick
import com.aldavia.boba.R
import com.garlerix.model.QuickInput

class QuickInputAdapter2(private val halfScreen: Boolean, list: ArrayList<QuickInput>, context: Context, val listener: OnQuickInputListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * A new list is built, so later changes to the caller's list do not reach the adapter.
     */
    val items = ArrayList<QuickInput>().apply { addAll(list) }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is QuickInputViewHolder) {
            // Every item keeps the leading spacer the layout shows, which parts the items; only the
            // last item gets the trailing one.
            if (position == 0) {
                holder.intervalView.visibility = View.VISIBLE
            }
            val quickChat = items[position]
            val text = quickChat.content
            holder.quickInputText.text = text
            // A new handler is made on each bind, so a recycled row always reports the phrase now
            // bound to it.
            holder.quickInputLayout.setDebouncedClick(QuickInputClickHandler(this, quickChat))

            // Both branches set the visibility because a recycled holder keeps its old state; with
            // 3 items, only position 2 shows the trailing spacer.
            if (position == items.size - 1) {
                holder.lastIntervalView.visibility = View.VISIBLE
            } else {
                holder.lastIntervalView.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (halfScreen) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.half_screen_chat_quick_input_item, parent, false)
            return QuickInputViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.chat_quick_input_item, parent, false)
            return QuickInputViewHolder(view)
        }
    }
}

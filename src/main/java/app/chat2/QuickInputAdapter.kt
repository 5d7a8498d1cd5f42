/*
 * Lists quick-input phrases for editing. The adapter keeps its own copy of the given list and
 * binds each row's index label and text. It wires three debounced clicks: the edit area and the
 * text both open the owner's edit dialog, while the reset area opens a confirm dialog through
 * ResetItemClick. Each handler keeps the position from the bind.
 */
package app.chat2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ForwardingAdapter
import app.util.recycler.setDebouncedClick
import com.aldavia.boba.R
import com.aldavia.boba.home.chat.EditChatQuickInputActivity
import com.garlerix.model.QuickInput
import java.util.ArrayList

class QuickInputAdapter(
    list: ArrayList<QuickInput>,
    target: EditChatQuickInputActivity,
    val owner: ForwardingAdapter,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The constructor copies the elements into this list, so later additions to or removals from
     * the caller's list do not change it.
     */
    val items: ArrayList<QuickInput> = ArrayList()

    init {
        items.addAll(list)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is QuickInputEditViewHolder) {
            return
        }
        val indexView: TextView = holder.indexView
        // Numbers rows from one: position 0 shows the quick_input string followed by 1.
        indexView.text = indexView.context.resources.getString(R.string.quick_input) + (position + 1)
        val content = items[position].content
        val textView: TextView = holder.textView
        textView.text = content
        val editLayout: LinearLayoutCompat = holder.editLayout
        editLayout.setDebouncedClick(EditItemClick(this, position))
        textView.setDebouncedClick(TextItemClick(this, position))
        val resetLayout: LinearLayoutCompat = holder.resetLayout
        resetLayout.setDebouncedClick(ResetItemClick(this, position, holder))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = inflater.inflate(R.layout.edit_quick_input_item, parent, false)
        return QuickInputEditViewHolder(binding)
    }

}

/*
 * Binds the editable topic field for PK creation. Each full bind removes the watcher left by the
 * previous bind, sets the item's text, then attaches a fresh watcher whose handler reports edits
 * to actionListener. The WeakHashMap, keyed by holder, is what lets that old watcher be found. A
 * String payload only replaces the field's text, and the clear button runs the no-argument
 * roomListener.
 */
package app.pk.create

import D1.RowDelegate
import android.content.Context
import android.view.ViewGroup
import app.pk.viewdata.PkTopicViewData
import app.room2.PkCreateActions
import app.room2.PkCreateHandler
import app.util.recycler.TextWatcherAdapter
import app.util.recycler.inflateView
import com.aldavia.boba.R
import java.util.WeakHashMap

class PkCreateTopicAdapter(
    val roomListener: PkCreateActions,
    val actionListener: PkCreateHandler
) :
    RowDelegate<PkTopicViewData, EditTextHolder>(1, false) {
    /** The click action of this row (DelegatingClickListener runs it). */
    val clickAction: PkCreateActions get() = roomListener

    /** The watcher each holder's field has, taken off before the row is bound again. */
    private val watchers = WeakHashMap<EditTextHolder, TextWatcherAdapter>()

    override fun bindItemWithPayloads(holder: EditTextHolder, item: PkTopicViewData, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            super.bindItemWithPayloads(holder, item, payloads)
        } else {
            val payload = payloads[0]
            when (payload) {
                is String -> holder.editText.setText(payload)
                else -> super.bindItemWithPayloads(holder, item, payloads)
            }
        }
    }

    override fun bindItem(holder: EditTextHolder, item: PkTopicViewData) {
        holder.clearButton.setOnClickListener { roomListener() }
        val text = item.topicContent
        holder.editText.apply {
            // Without this removal a recycled holder would keep every earlier watcher, and each of
            // them would react to later edits.
            watchers.remove(holder)?.let { removeTextChangedListener(it) }
            // The text is set before the new watcher is attached, so the bound text is not
            // reported back as an edit.
            setText(text)
            setOnClickListener { holder.editText.isCursorVisible = true }
            addTextChangedListener(TextWatcherAdapter().also { watchers[holder] = it }.apply {
                textChangedListener = TopicInputHandler(holder, this@PkCreateTopicAdapter)
            })
        }
    }

    override fun createHolder(context: Context, parent: ViewGroup): EditTextHolder {
        return EditTextHolder(
            inflateView(
                context,
                R.layout.item_pk_create_topic, parent, false
            )
        )
    }
}

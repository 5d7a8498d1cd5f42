/*
 * Binds the row with the submit, cancel and confirm buttons. Each button gets a
 * SubmitClickListener whose type 0, 1 or 2 picks which of the three constructor callbacks runs.
 * View type and span flag are fixed at 1 and false.
 */
package app.payment

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.recycler.DebouncedClickListener
import app.util.recycler.inflateView
import app.util.recycler.setDebouncedClick
import com.aldavia.boba.R
import app.adapter.AdapterDelegate
import diamond.SubmitItem

class SubmitAdapter(
    val submitCallback: () -> Unit,
    val cancelCallback: () -> Any,
    val confirmCallback: () -> Any
) : AdapterDelegate<SubmitItem, RecyclerView.ViewHolder>(1, false) {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        return SubmitViewHolder(context.inflateView(R.layout.item_payment_submit, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: SubmitItem) {
        val vh = holder as SubmitViewHolder
        item as SubmitItem

        // Only submit gets an explicit 2000L debounce interval; cancel and confirm go through
        // setDebouncedClick.
        vh.submitButton.setOnClickListener(DebouncedClickListener(2000L, SubmitClickListener(this, 0)))
        vh.cancelButton.setDebouncedClick(SubmitClickListener(this, 1))
        vh.confirmButton.setDebouncedClick(SubmitClickListener(this, 2))
    }
}

package app.click

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.boba.callbacks.StringItemAdapter

/**
 * A tap on a row of the select-list dialog ([kind] 5, its only use): hands the row's position to
 * the adapter's click callback.
 */
class InputClickListener(
    private val kind: Int,
    private val adapter: StringItemAdapter,
    private val holder: RecyclerView.ViewHolder
) : (View) -> Unit {
    override fun invoke(v: View) {
        adapter.clickListener(holder.bindingAdapterPosition)
    }
}

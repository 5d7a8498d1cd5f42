/*
 * Observes list updates for the PK creation adapter. Type 0 receives partial payload updates for
 * single rows. Any other type receives a full list, with or without a computed diff.
 */
package app.room2

import androidx.lifecycle.Observer
import com.aldavia.boba.room.BasePkCreateFragment
import ui.scroll.ListDiffResult
import ui.scroll.PayloadResult

class PkCreateObserver(private val fragment: BasePkCreateFragment, private val type: Int) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val data = value as List<PayloadResult>?
                data?.forEach {
                    // Notifying with a payload lets the adapter update only part of the row
                    // without rebinding all of it.
                    fragment.adapter.notifyItemChanged(it.payloadPosition, it.payload)
                }
            }

            else -> {
                val data = value as ListDiffResult?
                data?.let {
                    val adapter = fragment.adapter
                    val diffResult = it.diffResult
                    // Items are replaced before dispatching, so the adapter already holds the new
                    // list when the diff callbacks arrive.
                    if (diffResult != null) {
                        adapter.items = it.dataList
                        diffResult.dispatchUpdatesTo(adapter)
                    } else {
                        adapter.items = it.dataList
                        // Without a diff, the whole list is redrawn.
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }

    }
}

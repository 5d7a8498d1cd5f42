/*
 * LiveData observer for BroadCasterFragment. Kind 0 applies a FoldResult to the list adapter, and
 * a null value is ignored. Any other kind stops the refresh spinner on every emission.
 */
package app.broadcaster.callbacks

import androidx.lifecycle.Observer
import ui.scroll.FoldResult
import com.aldavia.boba.home.family.broadcaster.BroadCasterFragment

class BroadCasterObserver(
    private val fragment: BroadCasterFragment,
    private val kind: Int,
) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        when (kind) {
            0 -> {
                val it = data as FoldResult?
                if (it == null) return
                fragment.apply {
                    // The items are replaced before notifying, so the adapter rebinds from the new
                    // list.
                    recycleViewAdapter.items = it.dataList

                    // True removes foldSize rows at position and false inserts them; for example,
                    // position 3 with foldSize 4 becomes notifyItemRangeRemoved(3, 4). Null
                    // redraws the whole list.
                    when (it.isFold) {
                        true -> recycleViewAdapter.notifyItemRangeRemoved(it.position, it.foldSize)
                        false -> recycleViewAdapter.notifyItemRangeInserted(it.position, it.foldSize)
                        null -> recycleViewAdapter.notifyDataSetChanged()
                    }
                }
            }

            else -> {
                // The value itself is not used; any emission ends refreshing.
                val it = data as Boolean?
                fragment.binding.refreshLayout.isRefreshing = false
            }
        }
    }
}

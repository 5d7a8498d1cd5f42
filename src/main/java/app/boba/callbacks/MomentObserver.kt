/*
 * Applies LiveData updates to MyMomentTabFragment's list, with kind choosing the payload shape: 0
 * expects a ListDiffResult that replaces the adapter's items, and any other kind expects a list of
 * PayloadResult entries, each refreshed with notifyItemChanged and its payload.
 */
package app.boba.callbacks

import android.view.View
import androidx.lifecycle.Observer
import com.aldavia.boba.home.mine.MyMomentTabFragment
import ui.scroll.ListDiffResult
import ui.scroll.PayloadResult

class MomentObserver(
    val fragment: MyMomentTabFragment,
    val kind: Int,
) : Observer<Any?> {


    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> fragment.run {
                val momentNewResult = value as ListDiffResult?
                momentNewResult?.let { result ->
                    val data: List<Any> = result.dataList
                    // Items are swapped in before the diff is dispatched so the adapter's counts
                    // match the new list; with no diff result the whole adapter is redrawn
                    // instead.
                    result.diffResult?.dispatchUpdatesTo(recyclerAdapter.also {
                        it.items = data
                    }) ?: recyclerAdapter.also {
                        it.items = data
                    }.notifyDataSetChanged()
                    // The back button and title show only while the list is empty.
                    if (data.isEmpty()) {
                        binding.backButton.visibility = View.VISIBLE
                        binding.titleText.visibility = View.VISIBLE
                    } else {
                        binding.backButton.visibility = View.GONE
                        binding.titleText.visibility = View.GONE
                    }
                }
            }
            else -> fragment.run {
                val it = value as List<PayloadResult>?
                it?.forEach { data ->
                    recyclerAdapter.notifyItemChanged(data.payloadPosition, data.payload)
                }
            }
        }
    }
}

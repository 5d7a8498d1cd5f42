/*
 * Passes lifecycle Observer emissions into an AvatarFrameListFragment. The action code given at
 * construction decides what happens: the emitted list either becomes the fragment's data or is
 * treated as a batch of partial updates on its adapter.
 */
package app.syvinex.callbacks

import androidx.lifecycle.Observer
import com.aldavia.boba.home.mine.syvinex.AvatarFrameListFragment
import ui.scroll.PayloadResult

class AvatarFrameObserver(
    val fragment: AvatarFrameListFragment,
    val action: Int
) : Observer<Any?> {
    override fun onChanged(result: Any?) {
        // A null result leaves the fragment untouched in either action.
        val pairs = (result as List<Any>?)
        // Action 0 replaces the list data, any other action applies item payloads
        when (action) {
            0 -> {
                pairs?.let {
                    fragment.setData(it)
                }
                return
            }
            else -> {
                pairs?.let {
                    // Each PayloadResult calls notifyItemChanged once with its position and
                    // payload, so only that row rebinds and the rest of the list stays as it is.
                    for (result in pairs as List<PayloadResult>) fragment.adapter.notifyItemChanged(
                        result.payloadPosition,
                        result.payload
                    )
                }
                return
            }
        }
    }
}

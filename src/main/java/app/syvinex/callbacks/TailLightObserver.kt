/*
 * Passes lifecycle Observer emissions into a TailLightListFragment. The action code given at
 * construction decides whether the emitted list replaces the fragment's data or is applied as
 * partial updates on its adapter.
 */
package app.syvinex.callbacks

import androidx.lifecycle.Observer
import com.aldavia.boba.home.mine.syvinex.TailLightListFragment
import ui.scroll.PayloadResult

class TailLightObserver(
    val fragment: TailLightListFragment,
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
                    // payload, so only that row rebinds.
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

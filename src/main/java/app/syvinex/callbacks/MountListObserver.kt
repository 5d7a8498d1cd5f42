/*
 * Applies LiveData emissions to the mount list: mode 0 casts the value to a list and sets it as
 * the fragment's data, and other modes apply each PayloadResult as a partial item change.
 */
package app.syvinex.callbacks

import androidx.lifecycle.Observer
import com.aldavia.boba.home.mine.syvinex.MountListFragment
import ui.scroll.PayloadResult

class MountListObserver(
    private val fragment: MountListFragment,
    private val mode: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                (value as List<Any>?)?.let { fragment.setData(it) }
            }

            else -> {
                val listUpdate = value as List<PayloadResult>?
                listUpdate?.forEach { update ->
                    fragment.adapter.notifyItemChanged(update.payloadPosition, update.payload)
                }
            }
        }
    }
}

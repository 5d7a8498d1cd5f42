/*
 * One observer class serves three jobs, chosen by kind. Kind 0 refreshes the admin list and its
 * count against a cap of 2. Kind 1 refreshes the second list and its count against a cap of 20.
 * Any other kind relays values to a wrapped observer once. The list branches stop the
 * pull-to-refresh spinner, take the count from the dialog's view model, and take the rows from the
 * adapter's owner.
 */
package app.room.dialog

import androidx.lifecycle.Observer
import com.aldavia.boba.room.dialog.AdminListDialog
import app.chat2.ViewStyleUtils
import com.aldavia.boba.room.dialog.FragmentAdminListBinding
import app.util.recycler.ObservableLiveData

/**
 * Kinds 0 and 1 expect a FragmentAdminListBinding and an AdminListDialog; any other kind expects an
 * Observer and the ObservableLiveData it is attached to.
 */
class ListObserver(
    val kind: Int,
    val target: Any,
    val extra: Any
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val binding = target as FragmentAdminListBinding
                val frag = extra as AdminListDialog
                binding.swipeRefresh.isRefreshing = false
                // The count comes from the dialog's viewModel, while the rows below come from the
                // adapter's owner, so each needs its own live data filled in.
                binding.titleText.text = ViewStyleUtils.appendIntAndString(
                    StringBuilder(), frag.viewModel.targetLiveData.value?.size ?: 0, "/2"
                )
                (binding.recycler.adapter as AdminListAdapter2).apply {
                    // A null live-data value shows an empty list; a null owner throws.
                    items = owner!!.targetLiveData.value ?: emptyList()
                    notifyDataSetChanged()
                }
            }
            1 -> {
                val binding = target as FragmentAdminListBinding
                val frag = extra as AdminListDialog
                binding.swipeRefresh.isRefreshing = false
                binding.countText.text = ViewStyleUtils.appendIntAndString(
                    StringBuilder(), frag.viewModel.stateLiveData.value?.size ?: 0, "/20"
                )
                (binding.recycler2.adapter as AdminListAdapter).apply {
                    this.users = owner!!.stateLiveData.value ?: emptyList()
                    notifyDataSetChanged()
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val observer = target as Observer<Any?>
                @Suppress("UNCHECKED_CAST")
                val liveData = extra as ObservableLiveData<Any?>
                // The wrapped observer sees every value, including null.
                observer.onChanged(value)
                // a delivered value is consumed so it is not sent again
                if (value != null) {
                    liveData.value = null
                }
            }
        }
    }
}

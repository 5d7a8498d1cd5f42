/*
 * Supplies view models to MyDetailTabFragment, one per kind. Kind 0 gets a WalletViewModel and
 * every kind other than 0 and 1 gets a DiamondsViewModel, both fetched through ViewStyleUtils with
 * the host activity. Kind 1 gets a ScopedViewModelW from a provider bound to the fragment itself.
 */
package app.boba.callbacks

import androidx.lifecycle.ViewModelProvider
import app.chat2.ViewStyleUtils
import app.wallet.vm.DiamondsViewModel
import app.wallet.vm.WalletViewModel
import com.aldavia.boba.home.mine.MyDetailTabFragment
import galberen.ScopedViewModelW

class MyDetailTabViewModelLazy(
    val fragment: MyDetailTabFragment,
    val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        when (kind) {
            0 -> return fragment.run {
                val requireActivity = requireActivity()
                ViewStyleUtils.getViewModel(
                    requireActivity,
                    "requireActivity(...)",
                    requireActivity,
                    WalletViewModel::class.java
                )
            }
            // Bound to the fragment's own store, so this instance is not shared with other
            // fragments of the same activity.
            1 -> return ViewModelProvider(fragment).get(ScopedViewModelW::class.java)
            else -> return fragment.run {
                val requireActivity = requireActivity()
                ViewStyleUtils.getViewModel(
                    requireActivity,
                    "requireActivity(...)",
                    requireActivity,
                    DiamondsViewModel::class.java
                )
            }
        }
    }
}

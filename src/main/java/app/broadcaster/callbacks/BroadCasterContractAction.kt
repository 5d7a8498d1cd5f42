/*
 * Zero-argument callback for BroadCasterFragment whose work is picked by kind. Kind 0 returns a
 * BroadcasterFoldViewModel obtained through ViewStyleUtils for the hosting activity. Kind 1
 * requests all contracts, with ContractListResultHandler for the list and ToastMessageHandler for
 * messages. Any other kind disables pull-to-refresh.
 */
package app.broadcaster.callbacks

import app.chat2.ViewStyleUtils
import app.core.createActionListener
import broadcast.BroadcasterFoldViewModel
import com.aldavia.boba.home.family.broadcaster.BroadCasterFragment
import com.garlerix.model.Models

class BroadCasterContractAction(
    private val fragment: BroadCasterFragment,
    private val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val activity = fragment.requireActivity()
                return ViewStyleUtils.getViewModel(
                    activity,
                    "requireActivity(...)",
                    activity,
                    BroadcasterFoldViewModel::class.java
                )
            }

            1 -> {
                Models.familyModel.requestAllContract(
                    fragment.createActionListener(ContractListResultHandler),
                    ToastMessageHandler
                )

                // No data is returned here; results reach the fragment only through the two
                // listeners.
                return Unit
            }

            else -> {
                // Every kind other than 0 or 1 lands here and turns off the refresh layout's
                // swipe.
                fragment.binding.refreshLayout.isEnabled = false
                return Unit
            }
        }
    }
}

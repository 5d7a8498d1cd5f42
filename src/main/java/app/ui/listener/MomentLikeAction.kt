/*
 * Handles a like or unlike tap on a feed moment. It asks the binder's view model to change the
 * like state for the moment's id, then passes the returned resource and the matching
 * ResourceAction to LiveDataHelpers.observeUntil.
 */
package app.ui.listener

import android.view.View
import app.ui.item.MomentItem
import com.android.billingclient.api.LiveDataHelpers

class MomentLikeAction(
    private val owner: MomentOperationBinder, private val kind: Int
) : Function3<View, MomentItem, Int, Unit> {


    override fun invoke(view: View, moment: MomentItem, position: Int) {
        // Only kind 0 likes; any other kind unlikes. The binder builds kind 0 for item clicks and
        // kind 1 for avatar clicks.
        when (kind) {
            0 -> {
                val res = owner.viewModel.likeMoment(moment.momentId, true)
                LiveDataHelpers.observeUntil(res, ResourceAction.LIKE)
            }

            else -> {
                val res = owner.viewModel.likeMoment(moment.momentId, false)
                LiveDataHelpers.observeUntil(res, ResourceAction.UNLIKE)
            }
        }

    }


}

/*
 * Shared handler that routes a MatchChannelDialogFragment by the state of its match result. A
 * missing result or FAILURE polls again through pollMatchResult. SUCEESS on a fragment that is not
 * detached stops the secondary view, stores the fragment's menuId as
 * RoomEventHandler.pendingSeatIndex and shows the join dialog. DISALLOWED_CREATE_WITH_FAILURE
 * shows the kind-3 choice dialog, and any other state does nothing.
 */
package app.adapter3

import app.core.RoomEventHandler
import com.aldavia.boba.home.hall.match.MatchChannelDialogFragment
import com.garlerix.model.MainModel

class MatchResultHandler : (Any?) -> Unit {

    override fun invoke(item: Any?) {
        val f = item as MatchChannelDialogFragment
        val result = f.matchResult
        if (result != null) {
            when (result.state) {
                MainModel.MatchChannelResult.MatchResultState.FAILURE -> {
                    MatchChannelDialogFragment.pollMatchResult(f)
                }
                MainModel.MatchChannelResult.MatchResultState.SUCEESS -> {
                    if (!f.isDetached) {
                        f.binding.secondaryView.started = false
                        // The seat index is stored before the context check, so it is set even
                        // when a null context means no dialog shows.
                        RoomEventHandler.pendingSeatIndex = f.menuId
                        val joinShower = ChannelJoinDialogShower(f)
                        val context = f.context
                        if (context != null) {
                            joinShower(context)
                        }
                    }
                }
                MainModel.MatchChannelResult.MatchResultState.DISALLOWED_CREATE_WITH_FAILURE -> {
                    val actions = MatchDialogActions(f, 3)
                    val context = f.context
                    if (context != null) {
                        actions(context)
                    }
                }
                else -> {}
            }
        } else {
            MatchChannelDialogFragment.pollMatchResult(f)
        }
    }

    companion object {
        val instance = MatchResultHandler()
    }
}

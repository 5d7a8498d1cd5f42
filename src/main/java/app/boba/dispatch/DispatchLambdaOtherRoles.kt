package app.boba.dispatch

import action.ActionHandler
import com.aldavia.boba.framework.res.widget.FadingEdgeRecyclerView
import com.aldavia.boba.room.chat.PublicChatFragment
import holder.ActionHandlerHolder
import scroll.RecyclerViewTask
import state.ActionState

/**
 * Kinds 8 and 24 that stood in DispatchLambda.invoke, moved here as they were: kind 8 clears an
 * action flag and hands message 194 to an action handler, kind 24 scrolls the public chat's
 * FadingEdgeRecyclerView; nothing in the program makes a DispatchLambda of either kind, and their
 * types (ActionState, ActionHandlerHolder, ActionHandler, FadingEdgeRecyclerView, RecyclerViewTask)
 * belong to another version's screens, so this file stays out of the build.
 */
class DispatchLambdaOtherRoles(@JvmField val target: Any, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val unit = Unit
        val b = target
        return when (kind) {
            8 -> {
                // The flag is cleared before the handler runs, so anything the handler reads
                // already sees it as false.
                ActionState.active = false
                ((b as ActionHandlerHolder).handler as ActionHandler).handle(194, true)
                unit
            }
            24 -> {
                val fragment6 = b as PublicChatFragment
                val binding = fragment6.binding
                val recyclerView = binding.mainView as FadingEdgeRecyclerView
                // The scroll task is posted with a 50 ms delay instead of running now. mainView
                // must be a FadingEdgeRecyclerView.
                recyclerView.postDelayed(RecyclerViewTask(recyclerView, false, null), 50L)
                unit
            }
            else -> unit
        }
    }
}

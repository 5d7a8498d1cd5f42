package app.listener

import android.graphics.Color
import android.widget.TextView
import com.aldavia.boba.room.tv.VideoSetDetailSelectFragment

/**
 * Kind 8 of BridgeFunctionDispatcher, moved here as it was: it colours the video-set editor's
 * action text by whether the action is enabled; nothing in the program makes a
 * BridgeFunctionDispatcher of kind 8, and VideoSetDetailSelectFragment's binding here has no action
 * text (that view is another version's), so this file stays out of the build.
 */
internal class BridgeFunctionDispatcherOtherRoles(
    private val kind: Int,
    private val receiver: Any
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            8 -> {
                val isEnable = p1 as Boolean
                val binding = (receiver as VideoSetDetailSelectFragment).binding
                // Enabled uses #3292F6, disabled #B2AEB6.
                val color = if (isEnable) "#3292F6" else "#B2AEB6"
                (binding.actionText as TextView).setTextColor(Color.parseColor(color))
            }
        }
        return Unit
    }
}

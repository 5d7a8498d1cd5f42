package app.holder

import com.aldavia.boba.R
import com.aldavia.boba.room.ChannelCoverDetailActivity
import app.util.toast.showCommonToast

/**
 * Kind 4 of ActionLambda, moved here as it was: the background-wall result of
 * ChannelCoverDetailActivity, a screen of another version that the program does not have; only
 * GenericClickListenerOtherRoles (out of the build too) makes it, so this file stays out.
 */
class ActionLambdaOtherRoles(
    private val receiver: Any,
    private val parameter: Int
) : (Any?, Any?) -> Unit {

    override fun invoke(source: Any?, target: Any?) {
        when (parameter) {
            4 -> {
                val result = (source as Boolean)
                val msg = target as String
                val self = this.receiver as ChannelCoverDetailActivity
                // A success always shows the success string; a failure shows the given msg, or the
                // fail string when msg is empty.
                var targetToastMsg = msg
                if (result) targetToastMsg = self.getString(R.string.background_wall_set_success)
                else if (msg.isEmpty()) targetToastMsg = self.getString(R.string.background_wall_set_fail)
                if (result) {
                    // Only a success flips backgroundWallSet and then redraws the wall.
                    self.backgroundWallSet = !self.backgroundWallSet
                    self.updateBackgroundWall()
                }
                showCommonToast(targetToastMsg)
            }
        }
    }
}

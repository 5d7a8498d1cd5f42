/*
 * Routes a click on one side of a PK channel scoreboard to that side's channel. The side fixed at
 * construction picks the red or blue channel from the game info, and that channel's id and lock
 * flag are passed to the scoreboard's navigateToChannel. If the chosen side has no channel, the
 * click does nothing.
 */
package app.pk

import android.view.View
import com.aldavia.boba.room.pk.ChannelScordboardView
import com.garlerix.model.PKModel

/**
 * Click listener for PK channel items
 *
 * Handles navigation to channels when clicked
 */
class ChannelClickListener(
    private val pkGameInfo: PKModel.PkGameInfo,
    private val scoreboard: ChannelScordboardView,
    private val side: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (side) {
            // Only side 0 selects red; every other value, such as 1 or 2, takes the blue branch.
            0 -> {
                // Red team channel
                if (pkGameInfo.redChannel != null) {
                    scoreboard.navigateToChannel(
                        pkGameInfo.redChannel!!.channelId,
                        pkGameInfo.redChannel!!.hasLocked
                    )
                }
            }

            else -> {
                // Blue team channel
                if (pkGameInfo.blueChannel != null) {
                    scoreboard.navigateToChannel(
                        pkGameInfo.blueChannel!!.channelId,
                        pkGameInfo.blueChannel!!.hasLocked
                    )
                }
            }
        }
    }
}

/*
 * Opens the user info dialog for a player or boss on a solo scoreboard. The side value picks the
 * target: 0 is the red player, 1 the blue player, 2 the red boss, and any other value the blue
 * boss. Only the first entry of the chosen list is used. Nothing shows if the view's
 * showUserInfoDialog callback is null.
 */
package app.pk

import android.view.View
import com.aldavia.boba.room.pk.SoloScordboardView
import com.garlerix.model.PKModel

/**
 * Click listener for PK solo player items
 *
 * Handles user profile interactions for both teams and bosses
 */
class SoloClickListener(
    private val pkGameInfo: PKModel.PkGameInfo,
    private val view: SoloScordboardView,
    private val side: Int
) : View.OnClickListener {

    /**
     * Takes the view first and only reorders its arguments into the primary constructor.
     */
    constructor(view: SoloScordboardView, pkGameInfo: PKModel.PkGameInfo, side: Int) :
        this(pkGameInfo, view, side)

    override fun onClick(v: View) {
        when (side) {
            // For players, an empty list still invokes the callback, but with a null user id.
            0 -> {
                // Red player profile
                this.view.showUserInfoDialog?.invoke(
                    pkGameInfo.redPlayers.firstOrNull()?.userId
                )
            }

            2 -> {
                // Red boss profile
                pkGameInfo.redBosses?.let {
                    // For bosses, a null or empty list skips the callback entirely.
                    if (it.isNotEmpty()) {
                        this.view.showUserInfoDialog?.invoke(it[0].userId)
                    }
                }
            }

            1 -> {
                // Blue player profile
                this.view.showUserInfoDialog?.invoke(
                    pkGameInfo.bluePlayers.firstOrNull()?.userId
                )
            }

            else -> {
                // Blue boss profile
                pkGameInfo.blueBosses?.let {
                    if (it.isNotEmpty()) {
                        this.view.showUserInfoDialog?.invoke(it[0].userId)
                    }
                }
            }
        }
    }
}

/*
 * Opens the user info dialog for one of up to three bosses per team on a team scoreboard. The slot
 * fixed at construction maps to a team and index: slots 0 to 2 are red bosses 0 to 2, slots 3 and
 * 4 are blue bosses 0 and 1, and any other slot is blue boss 2. Each branch checks the list size
 * first, so a slot whose boss is absent does nothing.
 */
package app.pk

import android.view.View
import com.aldavia.boba.room.pk.TeamScordboardView
import com.garlerix.model.PKModel

/**
 * Click listener for PK team BOSS items
 *
 * Maps view position to specific boss in the game data
 */
class TeamBossClickListener(
    private val pkGameInfo: PKModel.PkGameInfo,
    private val scoreboard: TeamScordboardView,
    private val slot: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (slot) {
            // For example, with two red bosses, slot 1 passes redBosses[1].userId, while slot 2
            // fails its size > 2 check and is ignored.
            0 -> {
                // Red boss 1 profile
                if (pkGameInfo.redBosses.size > 0) {
                    // The callback is nullable, so when it is unset the click is ignored even if
                    // the boss exists.
                    scoreboard.showUserInfoDialog?.invoke(
                        pkGameInfo.redBosses[0].userId
                    )
                }
            }

            1 -> {
                // Red boss 2 profile
                if (pkGameInfo.redBosses.size > 1) {
                    scoreboard.showUserInfoDialog?.invoke(
                        pkGameInfo.redBosses[1].userId
                    )
                }
            }

            2 -> {
                // Red boss 3 profile
                if (pkGameInfo.redBosses.size > 2) {
                    scoreboard.showUserInfoDialog?.invoke(
                        pkGameInfo.redBosses[2].userId
                    )
                }
            }

            3 -> {
                // Blue boss 1 profile
                if (pkGameInfo.blueBosses.size > 0) {
                    scoreboard.showUserInfoDialog?.invoke(
                        pkGameInfo.blueBosses[0].userId
                    )
                }
            }

            4 -> {
                // Blue boss 2 profile
                if (pkGameInfo.blueBosses.size > 1) {
                    scoreboard.showUserInfoDialog?.invoke(
                        pkGameInfo.blueBosses[1].userId
                    )
                }
            }

            else -> {
                // Blue boss 3 profile
                if (pkGameInfo.blueBosses.size > 2) {
                    scoreboard.showUserInfoDialog?.invoke(
                        pkGameInfo.blueBosses[2].userId
                    )
                }
            }
        }
    }
}

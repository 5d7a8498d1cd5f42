/*
 * Handles taps on a PK result message. Kinds 0 and 2 call showRoomMessage with the first red
 * player's user id, and kinds 1 and 3 with the first blue player's id. Any other kind opens a
 * PkResultDialog for owner.pkGameInfo.
 */
package app.chat3

import android.view.View
import app.pk.PkResultDialog
import com.garlerix.model.PKModel

class PkButtonClickListener(private val owner : PkResultMessageBinder, private val kind :Int) :View.OnClickListener{
    override fun onClick(v: View) {
        when(kind) {
            0 -> {
                // Indexing [0] throws on an empty team list, and the cast throws if the element is
                // not a Player.
                PkResultMessageBinder.showRoomMessage(v, (owner.pkGameInfo.redPlayers[0] as PKModel.PkGameInfo.Player).userId)
            }
            1 -> {
                PkResultMessageBinder.showRoomMessage(v, (owner.pkGameInfo.bluePlayers[0] as PKModel.PkGameInfo.Player).userId)
            }
            2 -> {
                PkResultMessageBinder.showRoomMessage(v, (owner.pkGameInfo.redPlayers[0] as PKModel.PkGameInfo.Player).userId)
            }
            3 -> {
                PkResultMessageBinder.showRoomMessage(v, (owner.pkGameInfo.bluePlayers[0] as PKModel.PkGameInfo.Player).userId)
            }
            else -> {
                PkResultDialog(v.context,owner.pkGameInfo).show()
            }
        }
    }

}

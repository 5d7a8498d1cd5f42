/*
 * Adds one shield menu entry for a target user: a cancel entry if the user already has a shield
 * status, otherwise a shield entry.
 */
package app.room2

import android.content.Context
import com.aldavia.boba.R
import com.garlerix.model.UserModel

class ShieldMenuBuilder(private val user: UserModel.TargetUser, private val items: MutableList<Pair<Int, String>>, private val context: Context) :
    Function0<Boolean> {
    override fun invoke(): Boolean {
        val status = user.userShieldStatus
        // Null, empty and whitespace-only statuses all count as no shield.
        val hasShield = status != null && !status.isBlank()
        // The result of items.add is returned, so the caller receives the list's add result.
        return if (hasShield) {
            items.add(Pair(19, context.getString(R.string.user_dialog_cancel_ban)))
        } else {
            items.add(Pair(18, context.getString(R.string.dialog_room_user_draw_ban)))
        }
    }
}

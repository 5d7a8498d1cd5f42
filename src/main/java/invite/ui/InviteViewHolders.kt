/*
 * Holds the child views of the invite lists' rows, each looked up once when its holder is made, so
 * binding only sets values. ViewCompat.requireViewById throws instead of returning null, so a
 * layout lacking one of these ids fails when the holder is created, not later when a row is bound.
 */
package invite.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R

/** A row of the invited-user list (invite_invited_user_item). */
class InvitedUserViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The invited and recharge rows read the same icon, id and nick name ids, so both layouts must
     * define all three.
     */
    val avatar: ImageView = ViewCompat.requireViewById(view, R.id.invite_user_icon)
    val account: TextView = ViewCompat.requireViewById(view, R.id.invite_user_id)
    val nickName: TextView = ViewCompat.requireViewById(view, R.id.invite_user_nick_name)
    val date: TextView = ViewCompat.requireViewById(view, R.id.invite_time)
}

/** A row of the invited users' recharge list (invite_user_recharge_item). */
class InviteRechargeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Same three ids as the invited row; only the last view differs.
     */
    val avatar: ImageView = ViewCompat.requireViewById(view, R.id.invite_user_icon)
    val account: TextView = ViewCompat.requireViewById(view, R.id.invite_user_id)
    val nickName: TextView = ViewCompat.requireViewById(view, R.id.invite_user_nick_name)
    val total: TextView = ViewCompat.requireViewById(view, R.id.invite_user_recharge)
}

/** The tip row of an empty invite list (view_invite_empty). */
class InviteEmptyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val icon: ImageView = ViewCompat.requireViewById(view, R.id.empty_tips_icon)
    val text: TextView = ViewCompat.requireViewById(view, R.id.empty_tips_text)
}

/*
 * Shows recharge rows for invited users and passes 1 and false to the base delegate. Each row is
 * inflated from the recharge item layout and filled with the avatar, account id, nickname and a
 * formatted subtotal. A debounced click hands the row's InvitedRechargeInfo to the listener.
 */
package invite.ui

import app.adapter.AdapterDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.invite.InvitedUserRechargeItemClickHandler
import app.util.recycler.loadCardDefault
import app.util.recycler.setDebouncedClick
import com.aldavia.boba.R
import com.garlerix.model.UserModel

class InviteRechargeAdapter(val listener: InvitedUserRechargeItemClickHandler) :
    AdapterDelegate<UserModel.InvitedRechargeInfo, RecyclerView.ViewHolder>(1, false) {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
    ): RecyclerView.ViewHolder = LayoutInflater.from(context)
        .inflate(R.layout.invite_user_recharge_item, parent, false)
        .let(::InviteRechargeViewHolder)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: UserModel.InvitedRechargeInfo) {
        (data as UserModel.InvitedRechargeInfo).run {
            (holder as InviteRechargeViewHolder).run {
                avatar.loadCardDefault(avatarUrl)
                account.text = accountId
                nickName.text = data.nickName

                // The subtotal is passed as the format argument of the invite_user_recharge_total
                // string resource, and the result is set on total.
                itemView.context.getString(R.string.invite_user_recharge_total, rechargeSubtotal)
                    .let(total::setText)
                // The click handler is set again on each bind, and its lambda captures this row's
                // data.
                itemView.setDebouncedClick { listener.invoke(data) }
            }
        }
    }
}

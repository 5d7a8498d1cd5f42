/*
 * Shows the list of invited users and passes 1 and false to the base delegate. Each row is
 * inflated from the invited-user item layout and filled with the avatar, account id, nickname and
 * invite date. A debounced click hands the row's InvitedUserInfo to the listener.
 */
package invite.ui

import app.adapter.AdapterDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.invite.InvitedUserListItemClickHandler
import app.util.recycler.loadCardDefault
import app.util.recycler.setDebouncedClick
import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.garlerix.model.UserModel

class InvitedUserAdapter(val listener: InvitedUserListItemClickHandler) :
    AdapterDelegate<UserModel.InvitedUserInfo, RecyclerView.ViewHolder>(1, false) {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
    ): RecyclerView.ViewHolder = LayoutInflater.from(context)
        .inflate(R.layout.invite_invited_user_item, parent, false)
        .let(::InvitedUserViewHolder)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: UserModel.InvitedUserInfo) {
        (data as UserModel.InvitedUserInfo).run {
            (holder as InvitedUserViewHolder).run {
                avatar.loadCardDefault(avatarUrl)
                account.text = accountId
                nickName.text = data.nickName
                // The invite date is shown as year-month-day, using the pattern passed to
                // CommonUtils.formatDate.
                date.text = CommonUtils.formatDate(invitedDate, "yyyy-MM-dd")
                // The click handler is set again on each bind, so the lambda captures the data of
                // the row now bound to this holder.
                itemView.setDebouncedClick { listener.invoke(data) }
            }
        }
    }
}

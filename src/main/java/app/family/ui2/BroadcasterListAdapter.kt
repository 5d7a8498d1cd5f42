/*
 * Binds each BroadcastState to a broadcaster row: avatar, medal icons, nickname, formatted
 * contract expiry, an active marker and a renew view. The two optional callbacks are handed to
 * each AdminItemListener when it is created. onSignRecord is reached on row click through
 * BroadcasterClickAction, which passes the broadcaster's signRecordId and accountId.
 */
package app.family.ui2

import android.content.Context
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.adapter.AdapterDelegate
import app.ui.expand.BroadcastState
import app.util.recycler.inflateView
import app.util.recycler.loadShopImage
import app.util.recycler.setDebouncedClick
import com.aldavia.boba.R
import com.garlerix.model.FamilyModel

class BroadcasterListAdapter(
    val onSignRecord: (Long, Long) -> Unit,
    val onRenewAction: (() -> Unit)?,
    val onSelectBroadcaster: ((FamilyModel.BroadCaster, Int, Int) -> Unit)?
) :
    AdapterDelegate<BroadcastState, AdminItemListener>(1, false) {
    override fun onCreateViewHolder(context: Context, viewGroup: ViewGroup): AdminItemListener {
        val itemView =
            inflateView(context, R.layout.item_broad_caster, viewGroup, false)
        return AdminItemListener(onRenewAction, onSelectBroadcaster, itemView)
    }

    override fun onBindViewHolder(
        viewHolder: AdminItemListener,
        item: BroadcastState
    ) {
        val channelState = item as BroadcastState
        // The channel id is written on every bind, so a reused holder carries the current row's
        // channel and not a previous one.
        viewHolder.channelId = channelState.channel.channelId
        viewHolder.activeView.isVisible = channelState.active
        val member = channelState.broadcaster

        viewHolder.avatarImage.loadShopImage(
            member.avatarUrl
        )
        // Medals without a levelIconName are dropped; for example, three medals where one has a
        // null name yield two icons.
        val filteredList = member.medals.mapNotNull {
            it.levelIconName
        }
        viewHolder.medalView.setIcons(filteredList)
        viewHolder.nickNameText.text = member.nickName
        viewHolder.expireDateText.text =
            viewHolder.itemView.context.getString(R.string.contract_expire_date_format, member.expireDate)
        // The renew view follows renewalAble on each bind, so a reused row can't keep a stale
        // renew view.
        viewHolder.renewView.isVisible = member.renewalAble
        viewHolder.itemView.setDebouncedClick(BroadcasterClickAction(this, channelState))
    }

}

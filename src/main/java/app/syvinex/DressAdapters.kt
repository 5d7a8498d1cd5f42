package app.syvinex

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.AdapterDelegate
import app.dress.viewdata.DressViewData
import app.dress.viewdata.EmptyViewData
import app.dress.viewdata.OwnDressViewData
import app.dress.viewdata.SyviNexBubbleViewData
import app.util.recycler.loadShopImage
import app.util.recycler.setDebouncedClick
import com.aldavia.boba.R
import com.garlerix.model.DressModel

/** Days a dress lasts, as "7" + the day unit; empty when it does not expire. */
private fun durationText(context: Context, days: Int?): String =
    if (days == null || days <= 0) "" else "$days" + context.getString(R.string.day)

/** Whole days left until [expireTimestamp] (ms), at least 0; empty when it does not expire. */
private fun remainingText(context: Context, expireTimestamp: Long?): String {
    if (expireTimestamp == null || expireTimestamp <= 0) return ""
    val left = expireTimestamp - System.currentTimeMillis()
    val days = if (left <= 0) 0 else ((left + 86_399_999L) / 86_400_000L).toInt()
    return "$days" + context.getString(R.string.day)
}

/** Shows an owned dress in a grid cell and reports its owned id when tapped. */
private fun bindOwnDress(holder: SyviNexViewHolder, bgResId: Int, checked: Boolean, dress: DressModel.OwnDress, listener: (Any?) -> Unit) {
    holder.backgroundView.setImageResource(bgResId)
    holder.checkedView.visibility = if (checked) View.VISIBLE else View.GONE
    holder.nameView.text = dress.name
    holder.iconView.loadShopImage(dress.iconUrl)
    holder.svgaView.visibility = View.GONE
    holder.limitTimeView.text = remainingText(holder.itemView.context, dress.expireTimestamp)
    holder.itemView.setDebouncedClick { listener(dress.ownId) }
}

/** A dress of the mall (item_dress_up_mount): icon, name, days, how to obtain it; a tap selects it by id. */
class MountDressAdapter(val listener: (Any?) -> Unit) : AdapterDelegate<DressViewData, AvatarFrameViewHolder>(1) {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): AvatarFrameViewHolder =
        AvatarFrameViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dress_up_mount, parent, false))

    override fun onBindViewHolder(holder: AvatarFrameViewHolder, item: DressViewData) {
        holder.backgroundView.setImageResource(item.bgResId)
        holder.checkedView.visibility = if (item.isChecked) View.VISIBLE else View.GONE
        holder.nameView.text = item.dress.name
        holder.iconView.loadShopImage(item.dress.iconUrl)
        holder.svgaView.visibility = View.GONE
        holder.limitTimeView.text = durationText(holder.itemView.context, item.dress.durationDays)
        holder.conditionView.text = item.getObtainDesc()
        holder.itemView.setDebouncedClick { listener(item.dress.id) }
    }
}

/** An owned dress (item_my_dress_up); a tap selects it by owned id. */
class MyDressAdapter(val listener: (Any?) -> Unit) : AdapterDelegate<OwnDressViewData, SyviNexViewHolder>(1) {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): SyviNexViewHolder =
        SyviNexViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_dress_up, parent, false))

    override fun onBindViewHolder(holder: SyviNexViewHolder, item: OwnDressViewData) =
        bindOwnDress(holder, item.bgResId, item.isChecked, item.dress, listener)
}

/** An owned chat bubble (item_dress_up_bubble); a tap selects it by owned id. */
class OwnDressAdapter(val listener: (Any?) -> Unit) : AdapterDelegate<SyviNexBubbleViewData, SyviNexViewHolder>(1) {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): SyviNexViewHolder =
        SyviNexViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dress_up_bubble, parent, false))

    override fun onBindViewHolder(holder: SyviNexViewHolder, item: SyviNexBubbleViewData) =
        bindOwnDress(holder, item.bgResId, item.isChecked, item.dress, listener)
}

/** The empty state of a dress tab (item_dress_up_empty); its action runs [action] (to the mall). */
class EmptyDressAdapter(val action: () -> Any) : AdapterDelegate<EmptyViewData, EmptyTipsViewHolder>(1) {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): EmptyTipsViewHolder =
        EmptyTipsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dress_up_empty, parent, false))

    override fun onBindViewHolder(holder: EmptyTipsViewHolder, item: EmptyViewData) {
        holder.titleView.text = item.emptyTip
        holder.subTitleView.text = item.emptySubTip
        holder.actionView.setDebouncedClick { action() }
    }
}

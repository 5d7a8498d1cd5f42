/*
 * Binds the family profile header: icon, name, declaration, account id, announcement and, when a
 * rank is present, the family's ranking. The icon and the rank text both run the same
 * clickListener, so the caller decides what either tap opens.
 */
package app.adapter2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.util.recycler.inflateView
import app.util.recycler.loadCardImage
import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.garlerix.model.FamilyModel

class FamilyInfoAdapter(
    val clickListener: () -> Unit
): AdapterDelegate<FamilyModel.FamilyInfoEx, RecyclerView.ViewHolder>(1, false) {
    override fun onCreateViewHolder(
        ctx: Context,
        parent: ViewGroup
    ): RecyclerView.ViewHolder = InfoViewHolder(
        ctx.inflateView(R.layout.item_family_info_view, parent, false)
    )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, value: FamilyModel.FamilyInfoEx) {
        val holder = holder as InfoViewHolder
        val d = value as FamilyModel.FamilyInfoEx
        val info = d.info
        loadCardImage(info.iconUrl, holder.icon, 240)
        holder.icon.setOnClickListener {
            clickListener()
        }
        holder.name.text = info.name
        holder.declaration.text = info.declaration
        // announcementTime is converted with toLong and shown through
        // CommonUtils.formatRelativeTime. A null time skips this step.
        val time: Long? = info.announcementTime?.toLong()
        if (time != null)
            holder.announcementTimeText.text = CommonUtils.formatRelativeTime(time)
        // hasNotice sets two views at once. The time text is shown only when the announcement is
        // non-empty; otherwise it is INVISIBLE, so it keeps its layout space. The icon always
        // takes the opposite state.
        val hasNotice = !info.announcement.isNullOrEmpty()
        holder.announcementIcon.visibility = if (hasNotice) View.GONE else View.VISIBLE
        holder.announcementTimeText.visibility = if (hasNotice) View.VISIBLE else View.INVISIBLE
        holder.announcementText.text = info.announcement
        holder.idText.text = holder.itemView.context.getString(R.string.family_id_format, info.accountId)
        d.rank?.let {
            holder.rankText.text = holder.itemView.context.getString(R.string.family_ranking_format, it.toInt())
        }
        holder.rankText.setOnClickListener {
            clickListener()
        }
    }
}

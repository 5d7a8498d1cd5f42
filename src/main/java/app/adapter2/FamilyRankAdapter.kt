/*
 * Binds one ranked family per row: icon, name, id, declaration, member count and place number,
 * with a tap that hands the family info to clickListener. showRankIcon is fixed at construction
 * and decides whether the first three places get special badges.
 */
package app.adapter2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.family.data.FamilyRankingViewData
import app.adapter.AdapterDelegate
import app.util.recycler.inflateView
import app.util.recycler.loadCardImage
import com.aldavia.boba.R
import com.garlerix.model.FamilyModel

class FamilyRankAdapter(
    val showRankIcon: Boolean,
    val clickListener: (
        FamilyModel.FamilyInfo
    ) -> Unit
): AdapterDelegate<FamilyRankingViewData, RecyclerView.ViewHolder>(1, false) {
    override fun onCreateViewHolder(
        ctx: Context,
        parent: ViewGroup
    ): RecyclerView.ViewHolder = RankViewHolder(
        ctx.inflateView(R.layout.item_family, parent, false)
    )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, value: FamilyRankingViewData) {
        val holder = holder as RankViewHolder
        val d = value as FamilyRankingViewData

        val value = d.info
        loadCardImage(value.iconUrl, holder.icon, 240)
        holder.name.text = value.name
        holder.idText.text = holder.itemView.context.getString(R.string.family_id_format, value.accountId)
        holder.declaration.text = value.declaration
        holder.memberCount.text = holder.itemView.context.getString(R.string.family_member_count_format, value.memberCount)
        val ranking = d.ranking
        holder.rankNumber.text = "$ranking"
        // The first three places show only their badge when rank icons are enabled
        holder.rankNumber.visibility = if (!showRankIcon || ranking > 3) View.VISIBLE else View.GONE
        // Worked cases: with showRankIcon true, ranking 2 gives the second-place drawable and
        // hides the number, while ranking 7 falls back to the plain background and shows "7". With
        // showRankIcon false, every place, including 1, uses the plain background and shows its
        // number. A ranking of 0 or below with icons on also hides the number but gets the plain
        // background.
        val rankIcon: Int = if (!showRankIcon) {
            R.drawable.family_ranking_bg
        } else {
            when (ranking) {
                1 -> R.drawable.family_ranking_one
                2 -> R.drawable.family_ranking_second
                3 -> R.drawable.family_ranking_thrid
                else -> R.drawable.family_ranking_bg
            }
        }
        holder.rankIcon.setImageResource(rankIcon)
        holder.itemView.setOnClickListener {
            clickListener(d.info)
        }
    }
}

/*
 * Lays out a ranking list in which row 0 shows the first three entries side by side and each later
 * row shows one entry. Row n (n ≥ 1) binds items[n + 2], so getItemCount drops two rows from the
 * list size, and getItemViewType makes position 0 the only forefront type. Other code sets `items`
 * and `rankingType`, and every bind reads them; the adapter never notifies itself when they
 * change. Taps on the top three go to RankingClickListener, and taps on other rows go to
 * ClickDispatcher kind 0.
 */
package ranking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R
import com.aldavia.boba.common.viewutil.GlideUtils
import com.garlerix.model.MainModel

class RankingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced as a whole list, not changed in place; the caller must notify after replacing it.
     */
    var items = listOf<MainModel.UserInRankings>()
    /**
     * A value of 1 selects the riches count string; any other value, including the initial -1,
     * selects the charm string.
     */
    var rankingType = -1

    override fun getItemCount(): Int {
        // Three entries share row 0, so the count is size - 2. For example, 10 entries give 8
        // rows: row 0 holds entries 0 to 2 and rows 1 to 7 hold entries 3 to 9. With three or
        // fewer entries the count is 1, so an empty list still shows the forefront row with all
        // slots hidden.
        val temp = items.size - 2
        if (temp > 0) {
            return temp
        }
        return 1
    }

    override fun getItemViewType(position: Int): Int {
        // Each position is its own view type, so only position 0 gets the forefront layout.
        // RecyclerView pools holders by view type, so a holder is reused only at the position it
        // was created for.
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val root = LayoutInflater.from(parent.context)
                .inflate(R.layout.fragment_ranking_item_forefront, parent, false)
            return ForefrontViewHolder(root)
        } else {
            val root = LayoutInflater.from(parent.context)
                .inflate(R.layout.fragment_ranking_item_common, parent, false)
            return CommonViewHolder(root)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ForefrontViewHolder) {
            // A forefront holder exists only at position 0, so the three slots read items 0, 1 and
            // 2. Each slot is shown only if its entry exists and is set to GONE otherwise; a
            // two-entry list hides the third slot.
            val up1 = position
            if (items.size > up1) {
                holder.nameText1.text = items[up1].nickname
                val countString = if (rankingType == 1) {
                    holder.itemView.resources.getString(R.string.ranking_item_riches_count_title, items[up1].giftValue)
                } else {
                    holder.itemView.resources.getString(R.string.ranking_item_charm_count_title, items[up1].giftValue)
                }
                holder.scoreText1.text = countString
                GlideUtils.shopImageOfGlide(holder.itemView.context, items[up1].avatarUrl, holder.iconImage1)
                holder.nameText1.visibility = View.VISIBLE
                holder.scoreText1.visibility = View.VISIBLE
                holder.iconImage1.visibility = View.VISIBLE
                holder.container1.visibility = View.VISIBLE
                // The first slot's listener goes on its avatar image, while the second and third
                // slots attach theirs to the containers; each gets the slot number 0, 1 or 2 along
                // with the position.
                holder.iconImage1.setOnClickListener(RankingClickListener(this, holder, position, 0))
            } else {
                holder.nameText1.visibility = View.GONE
                holder.scoreText1.visibility = View.GONE
                holder.iconImage1.visibility = View.GONE
                holder.container1.visibility = View.GONE
            }

            val up2 = position + 1
            if (items.size > up2) {
                holder.nameText2.text = items[up2].nickname
                val countString = if (rankingType == 1) {
                    holder.itemView.resources.getString(R.string.ranking_item_riches_count_title, items[up2].giftValue)
                } else {
                    holder.itemView.resources.getString(R.string.ranking_item_charm_count_title, items[up2].giftValue)
                }
                holder.scoreText2.text = countString
                GlideUtils.shopImageOfGlide(holder.itemView.context, items[up2].avatarUrl, holder.iconImage2)
                holder.nameText2.visibility = View.VISIBLE
                holder.scoreText2.visibility = View.VISIBLE
                holder.iconImage2.visibility = View.VISIBLE
                holder.container2.visibility = View.VISIBLE
                holder.container2.setOnClickListener(RankingClickListener(this, holder, position, 1))
            } else {
                holder.nameText2.visibility = View.GONE
                holder.scoreText2.visibility = View.GONE
                holder.iconImage2.visibility = View.GONE
                holder.container2.visibility = View.GONE
            }

            val up3 = position + 2
            if (items.size > up3) {
                holder.nameText3.text = items[up3].nickname
                val countString = if (rankingType == 1) {
                    holder.itemView.resources.getString(R.string.ranking_item_riches_count_title, items[up3].giftValue)
                } else {
                    holder.itemView.resources.getString(R.string.ranking_item_charm_count_title, items[up3].giftValue)
                }
                holder.scoreText3.text = countString
                GlideUtils.shopImageOfGlide(holder.itemView.context, items[up3].avatarUrl, holder.iconImage3)
                holder.nameText3.visibility = View.VISIBLE
                holder.scoreText3.visibility = View.VISIBLE
                holder.iconImage3.visibility = View.VISIBLE
                holder.container3.visibility = View.VISIBLE
                holder.container3.setOnClickListener(RankingClickListener(this, holder, position, 2))
            } else {
                holder.nameText3.visibility = View.GONE
                holder.scoreText3.visibility = View.GONE
                holder.iconImage3.visibility = View.GONE
                holder.container3.visibility = View.GONE
            }

        } else if (holder is CommonViewHolder) {
            // Row n shows entry n + 2. While items and the row count agree, this index stays below
            // size, so the guard only matters if items was replaced without a notify.
            val up4 = position + 2
            if (items.size > up4) {
                holder.apply {
                    val rootView = this.itemView
                    nameText.text = items[up4].nickname
                    GlideUtils.shopImageOfGlide(rootView.context, items[up4].avatarUrl, avatarImage)
                    // The score is the bare giftValue with no count string, and the rank shown is
                    // the entry's own index field, not the row position.
                    scoreText.text = items[up4].giftValue.toString()
                    rankingText.text = items[up4].index.toString()
                    gloryText.text = rootView.resources.getString(R.string.glory_value)

                    // The dispatcher gets the entry index up4, not the row position.
                    rootView.setOnClickListener(ClickDispatcher(this@RankingAdapter, holder, up4, 0))
                }
            }

        }
    }


}

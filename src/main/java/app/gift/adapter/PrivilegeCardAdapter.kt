/*
 * Shows privilege cards in a RecyclerView list, each with a cover image, a name and a family or
 * channel label, and highlights the chosen one. The selection lives in selectedId and
 * selectedPosition. Binding reads them to pick each row's background, while the row's
 * PrivilegeCardClickListener writes them, rebinds the old row and reports the chosen item to the
 * selector passed in.
 */
package app.gift.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.image5.ImageLoading
import app.pk.viewdata.PrivilegeItem
import androidx.recyclerview.widget.RecyclerView
import app.room.dialog.PrivilegeCardSelector
import com.aldavia.boba.R
import com.garlerix.model.ChannelModel
import com.garlerix.model.Models

class PrivilegeCardAdapter internal constructor(
    internal val itemSelectListener: PrivilegeCardSelector
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = arrayListOf<PrivilegeItem>()

    /**
     * Id of the chosen card; binding compares each card's id with it to decide the highlight.
     */
    var selectedId: Long = 0
    /**
     * Position of the chosen row, kept so a click can rebind the row that loses the highlight.
     */
    var selectedPosition: Int = 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CardViewHolder
        val item = items[position]
        val card = items[position].card
        // An item without a card has its content, background and click listener cleared here.
        if (card != null) {
            // The online config's suffix is appended when present; without a config the bare image
            // URL is used.
            val url = card.imageUrl + (Models.mainModel.onlineConfig?.imgSuffixM ?: "")
            ImageLoading.loadIntoView(
                viewHolder.ivCover,
                url,
                ImageLoading.imageLoader,
                R.drawable.ic_placeholder_card,
                width = 300,
                height = 300
            )
            viewHolder.name.text = card.name
            viewHolder.type.text =
                if (card.type == ChannelModel.PrivilegeType.FamilyCard) viewHolder.itemView.context.getString(
                    R.string.privilege_family_card
                ) else viewHolder.itemView.context.getString(
                    R.string.privilege_channel_card
                )

            // Set in both branches because a recycled view may still carry the highlight from
            // another row.
            if (selectedId == card.id) {
                viewHolder.itemView.setBackgroundResource(R.drawable.shape_22000000_stroke_ffdc61_2_radius_10dp)
            } else {
                viewHolder.itemView.setBackgroundResource(0)
            }

            viewHolder.itemView.setOnClickListener(
                PrivilegeCardClickListener(
                    viewHolder,
                    this,
                    card,
                    position,
                    item
                )
            )
        } else {
            viewHolder.ivCover.setImageDrawable(null)
            viewHolder.name.text = ""
            viewHolder.type.text = ""
            viewHolder.itemView.setBackgroundResource(0)
            viewHolder.itemView.setOnClickListener(null)
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_privilege_card1, parent, false)
        return CardViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}

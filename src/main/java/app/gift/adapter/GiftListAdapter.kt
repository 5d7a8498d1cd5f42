/*
 * Shows backpack gifts with their count, price and category badge, and tracks the picked gift for
 * GiftItemClickListener with action type 0. Binding reads selectedGiftId to highlight the matching
 * row. The listener writes selectedGiftId and selectedPos, rebinds the previous row and calls
 * callback with the new pick. Callers fill gifts and notify the adapter themselves.
 */
package app.gift.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.room.dialog.GiftDialogFieldSetter
import com.aldavia.boba.R
import com.garlerix.model.UserModel
import image.ImageLoader

class GiftListAdapter(
    val callback: GiftDialogFieldSetter,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val gifts = arrayListOf<UserModel.GiftInfo>()
    /**
     * Both start at 0, so no row is highlighted before a pick unless a gift has id 0, and the
     * first pick also rebinds row 0.
     */
    var selectedGiftId: Long = 0 //当前被点选的礼物 id
    var selectedPos: Int = 0  //被点选的礼物在列表中的索引

    override fun getItemCount(): Int = gifts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_fragment_more_backpack_giftlist, parent, false)
        return GiftItemCountViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val it = holder as GiftItemCountViewHolder

        val giftInfo = gifts[position]

        val count = giftInfo.count.toString()
        it.count.text = count


        val visibility = if (giftInfo.flashSale == true) View.VISIBLE else View.GONE
        it.tag.visibility = visibility


        ImageLoader.loadIntoView(it.image, giftInfo.iconUrl, ImageLoader.defaultOptions(), R.drawable.ic_placeholder_card, 300, 300)

        it.name.text = giftInfo.name

        val price = "${giftInfo.value} ${it.itemView.context.getString(R.string.boba_zuan_shi)}"
        it.price.text = price

        // classify chooses the badge: 1, 2 and 3 each show it with their own background and text,
        // and any other value hides it, so a recycled row never keeps an earlier badge.
        when (giftInfo.classify) {
            1 -> { //new
                it.tag.visibility = View.VISIBLE
                it.tag.setBackgroundResource(R.drawable.shape_gift_tag_new)
                it.tag.text = it.itemView.context.getString(R.string.gift_tag_new)
            }
            2 -> { //limit
                it.tag.visibility = View.VISIBLE
                it.tag.setBackgroundResource(R.drawable.shape_gift_tag_limit)
                it.tag.text = it.itemView.context.getString(R.string.gift_tag_limit)
            }
            3 -> { //spoof
                it.tag.visibility = View.VISIBLE
                it.tag.setBackgroundResource(R.drawable.shape_gift_tag_spoof)
                it.tag.text = it.itemView.context.getString(R.string.gift_tag_spoof)
            }
            else -> {
                it.tag.visibility = View.GONE
            }
        }

        //根据选择的礼物改变背景样式
        if (selectedGiftId == giftInfo.giftId) {
            it.container.setBackgroundResource(R.drawable.shape_22000000_stroke_ffdc61_2_radius_10dp)
        } else {
            it.container.setBackgroundResource(0)
        }

        //下面是对item添加点击事件
        it.itemView.setOnClickListener(GiftItemClickListener(it, this, giftInfo, position, 0))
    }
}

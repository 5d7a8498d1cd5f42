/*
 * Shows a pickable list of gifts with price, category badge, selection highlight and an optional
 * lock overlay. setGifts replaces the list and selection in one call and redraws everything. After
 * that, GiftItemClickListener with action type 2 moves selectedGiftId and selectedPos on taps and
 * calls callback with the id, name and icon URL. onBindViewHolder reads the selected id, so both
 * fields must stay in step with gifts.
 */
package app.gift.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R
import com.garlerix.model.Models
import com.garlerix.model.UserModel
import image.ImageLoader

/**
 * 一组物品选取列表
 */
class GiftPickAdapter(
    var showOverlay: Boolean,
    val callback: (Long, String?, String?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val gifts = arrayListOf<UserModel.GiftInfo>()
    var selectedGiftId: Long = 0 //当前被点选的礼物 id
    var selectedPos: Int = 0  //被点选的礼物在列表中的索引，未找到时为 -1

    /**
     * A null list leaves gifts empty. Example: ids [4, 9, 12] with selectedId 9 give selectedPos
     * 1. With selectedId 5 no gift matches, so selectedPos is -1 and no row is highlighted.
     */
    fun setGifts(list: List<UserModel.GiftInfo>?, selectedId: Long) {
        gifts.clear()
        list?.let {
            gifts.addAll(list)
        }
        selectedGiftId = selectedId
        selectedPos = gifts.indexOfFirst { it.giftId == selectedId }
        // The whole list may differ, so every row is rebound with the new selection.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = gifts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_fragment_more_giftlist, parent, false)
        return GiftItemDetailViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val it = holder as GiftItemDetailViewHolder

        val giftInfo = gifts[position]

        // A null onlineConfig or suffix leaves the URL without a suffix, the same as in the dress
        // list.
        val dynamicIconUrl = "${giftInfo.iconUrl}${Models.mainModel.onlineConfig?.imgSuffixM ?: ""}"
        ImageLoader.loadIntoView(it.image, dynamicIconUrl, ImageLoader.defaultOptions(), R.drawable.ic_placeholder_card, 300, 300)

        it.name.text = giftInfo.name

        val price = "${giftInfo.value} ${it.itemView.context.getString(R.string.boba_zuan_shi)}"
        it.price.text = price

        // classify chooses the badge: 1, 2 and 3 each show it with their own background and text,
        // and any other value hides it.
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

        // showOverlay is a public var read only here, so after changing it the caller must notify
        // the adapter for visible rows to update.
        if (showOverlay) {
            it.fadingOverlay.visibility = View.VISIBLE
            it.lockIcon.visibility = View.VISIBLE
        } else {
            it.fadingOverlay.visibility = View.GONE
            it.lockIcon.visibility = View.GONE
        }

        //下面是对item添加点击事件
        it.itemView.setOnClickListener(GiftItemClickListener(it, this, giftInfo, position, 2))
    }
}

/*
 * Shows a list of dress items and tracks which one is picked. onBindViewHolder draws each row from
 * dresses and highlights the row whose id equals selectedDressId. The click listener it attaches
 * updates selectedDressId and selectedIndex, redraws the old row and passes the pick to callback.
 * Callers fill dresses and notify the adapter themselves.
 */
package app.gift.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.room.dialog.GiftDialogFieldSetter
import com.aldavia.boba.R
import com.garlerix.model.DressModel
import com.garlerix.model.Models
import image.ImageLoader

class DressListAdapter(
    val callback: GiftDialogFieldSetter,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val dresses = arrayListOf<DressModel.Dress>()
    /**
     * Both start at 0, so no row is highlighted before a pick unless a dress has id 0, and the
     * first pick also rebinds row 0.
     */
    var selectedDressId: Int = 0 //当前被点选的装扮 id
    var selectedIndex: Int = 0  //被点选的装扮在列表中的索引

    override fun getItemCount(): Int = dresses.size


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_fragment_more_giftlist, parent, false)
        return GiftItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val it = holder as GiftItemViewHolder

        val dressInfo = dresses[position]

        // A null onlineConfig or suffix leaves the URL without a suffix.
        val dynamicIconUrl = "${dressInfo.iconUrl}${Models.mainModel.onlineConfig?.imgSuffixM ?: ""}"
        ImageLoader.loadIntoView(it.image, dynamicIconUrl, ImageLoader.defaultOptions(), R.drawable.ic_placeholder_card, 300, 300)

        it.name.text = dressInfo.name

        val price = "${dressInfo.price} ${it.itemView.context.getString(R.string.boba_zuan_shi)}"
        it.price.text = price

        //根据选择的礼物改变背景样式
        if (selectedDressId == dressInfo.id) {
            it.container.setBackgroundResource(R.drawable.shape_22000000_stroke_ffdc61_2_radius_10dp)
        } else {
            // Clearing is needed because holders are recycled; otherwise a reused row could keep
            // another dress's highlight.
            it.container.setBackgroundResource(0)
        }

        //下面是对item添加点击事件
        it.itemView.setOnClickListener(GiftItemClickListener(it, this, dressInfo, position, 1))
    }
}

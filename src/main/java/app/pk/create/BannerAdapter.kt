/*
 * Binds banner rows of a recycler list: each row is inflated from the room advert layout and shows
 * the banner image at a fixed size. Taps are passed to the constructor's handler through a
 * BannerClickAction holding this adapter and the banner.
 */
package app.pk.create

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemBinder
import app.room.tvcallbacks.BannerClickHandler
import app.util.recycler.inflateView
import app.util.recycler.loadShopImage
import app.util.recycler.setDebouncedClick
import com.aldavia.boba.R
import com.garlerix.model.ChannelModel

class BannerAdapter(
    val onBannerClick: BannerClickHandler
) : ItemBinder(1, false) {

    override fun onBindItem(holder: RecyclerView.ViewHolder, data: Any) {
        holder.itemView.apply {
            // The holder cast holds because onCreateItemHolder creates only AdminViewHolder; data
            // that is not a ChannelModel.Banner makes the cast throw.
            val viewHolder = holder as AdminViewHolder
            val banner = data as ChannelModel.Banner
            val image = banner.imageUrl
            // Fixed dimensions handed to the image loader: 162 wide, 144 high.
            val size = 162
            val height = 144
            viewHolder.imageView.loadShopImage(image, size, height)
            // Inside apply, this is the item view, so the adapter is named explicitly for the
            // click action.
            viewHolder.imageView.setDebouncedClick(listener = BannerClickAction(this@BannerAdapter, banner))
        }
    }

    override fun onCreateItemHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        return AdminViewHolder(context.inflateView(R.layout.item_room_advert, parent, false))
    }
}

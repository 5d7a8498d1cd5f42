/*
 * Delegate for one banner page. It inflates the pager item layout, loads the banner's image into
 * its ImageView and calls clickHandler with that banner when the image is tapped.
 */
package app.home

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.aldavia.boba.R
import com.garlerix.model.MainModel
import app.adapter.AdapterDelegate
import app.util.recycler.loadImage

class BannerPagerAdapter(val clickHandler:(itemBanner: MainModel.Banner)->Unit) : AdapterDelegate<MainModel.Banner, BannerImageHolder>(1, false) {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BannerImageHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.room_home_list_banner_pager_item,
            parent,
            false
        )
        return BannerImageHolder(view)
    }

    override fun onBindViewHolder(holder: BannerImageHolder, item: MainModel.Banner) {
        holder.imageView.let {
            item.imageUrl.loadImage(it, 666, 222)
            // The listener is set on every bind, so a recycled holder reports the banner it now
            // shows and not the one it first showed.
            it.setOnClickListener {
                clickHandler.invoke(item)
            }
        }
    }
}

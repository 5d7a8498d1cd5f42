/*
 * Feeds a BannerViewPager with image pages. setData keeps only the Banner entries of the list it
 * is given, and the RecyclerView adapter methods turn those entries into pages. Every position is
 * folded back onto the banner list with floorMod, so a looping count larger than the list still
 * maps each page to a real banner. Each view holder caches its image view in holder.views, and
 * binding reads the corner radius by viewing this adapter as ItemState.
 */
package app.banner2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home2.ItemState
import com.bumptech.glide.Glide
import com.zhpan.bannerview.BannerViewPager
import com.aldavia.boba.R
import com.aldavia.boba.home.hall.newhall.holder.CornerImageView
import com.garlerix.model.MainModel
import app.user.setting.ClickHandler
import app.util.AppUtils
import listener.BannerListener

/**
 * Subclasses must also be ItemState, because binding casts this and throws
 * ClassCastException otherwise.
 */
abstract class BannerAdapter : RecyclerView.Adapter<BannerViewHolder>(), BannerViewPager.PageData {
    @JvmField
    val banners: ArrayList<MainModel.Banner> = ArrayList()

    /** The pages BannerViewPager.refreshData is given become the banners shown. */
    override fun setData(list: List<*>) {
        banners.clear()
        // Entries of any other type are dropped silently, so a list with no Banner entries leaves
        // banners empty.
        banners.addAll(list.filterIsInstance<MainModel.Banner>())
    }

    @JvmField
    var loop: Boolean = false

    @JvmField
    var listener: BannerListener? = null

    // Looping banners report a fixed large count so the user can keep scrolling
    override fun getItemCount(): Int {
        // Example: with loop on and three banners, 1000 pages are reported; a single banner never
        // loops and reports 1.
        return if (this.loop && this.banners.size > 1) 1000 else this.banners.size
    }

    override fun getItemViewType(position: Int): Int {
        AppUtils.floorMod(position, this.banners.size)
        return 0
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        // Example: with three banners, page 7 gives 7 floorMod 3 = 1, which is the second banner.
        val realPosition: Int = AppUtils.floorMod(position, this.banners.size)
        val banner = this.banners[realPosition]
        val imageAdapter = this as ItemState
        val imageId = R.id.banner_image
        val views = holder.views
        // The view is cached per holder, so findViewById runs only on the first bind of each
        // holder.
        var view: View? = views.get(imageId)
        if (view == null) {
            view = holder.itemView.findViewById<View>(imageId)
            views.put(imageId, view)
        }
        val imageView = view as CornerImageView
        imageView.setRoundCorner(imageAdapter.roundCorner)
        Glide.with(imageView).load(banner.imageUrl)
            .placeholder(R.drawable.ic_placeholder_banner)
            .error(R.drawable.ic_placeholder_banner)
            .into(imageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_custom_view, parent, false)
        val holder = BannerViewHolder(view)
        // One click handler is attached to each created view, and it gets this adapter and the
        // holder rather than a fixed position.
        view.setOnClickListener(ClickHandler(8, this, holder))
        return holder
    }
}

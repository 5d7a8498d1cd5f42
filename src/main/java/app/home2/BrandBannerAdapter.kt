/*
 * Binds a banner section to a BannerHolder. The section is stored on the holder. A non-empty item
 * list reaches the banner through a task posted to the banner view, while a null or empty list
 * stops the banner's loop instead.
 */
package app.home2

import android.content.Context
import android.view.ViewGroup
import app.adapter.ListSection
import app.adapter.AdapterDelegate
import app.tasks.TaskRunnable
import app.util.recycler.inflateView
import com.aldavia.boba.R

class BrandBannerAdapter(viewType: Int, multi : Boolean) : AdapterDelegate<ListSection, BannerHolder>(viewType, multi) {

    override fun onBindViewHolder(holder: BannerHolder, item: ListSection) {
        holder.bannerData = item
        val d = item.items
        val bannerView = holder.bannerView
        if (d != null && d.isNotEmpty()) {
            bannerView.post(TaskRunnable(13, bannerView, d))
        } else {
            bannerView.stopLoop()
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BannerHolder {
        return BannerHolder(inflateView(context, R.layout.adapter_boba_item_brand, parent, false))
    }
}

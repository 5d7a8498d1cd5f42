/*
 * Forwards a click to the adapter's banner handler with the bound banner; the clicked view is
 * ignored.
 */
package app.pk.create

import android.view.View
import com.garlerix.model.ChannelModel

/**
 * Clicking the banner
 */
class BannerClickAction(private val adapter: BannerAdapter, private val banner: ChannelModel.Banner) :
    Function1<View, Unit> {
    override fun invoke(it: View) {
        adapter.onBannerClick.invoke(banner)
    }
}

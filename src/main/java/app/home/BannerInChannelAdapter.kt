/*
 * Binds a banner carousel shown as one row of the channel list. Each bind adds an indicator to the
 * holder's banner view and turns on autoplay. It then fills the shared pagerAdapter with the row's
 * banners and registers a BannerPagerAdapter for them. That adapter's click callback routes each
 * banner by its link type to a toast, a room, a web page or the ranking page.
 */
package app.home

import com.drakeet.multitype.MultiTypeAdapter
import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import com.aldavia.boba.R
import com.to.aboomy.pager2banner.IndicatorView
import com.garlerix.model.MainModel
import com.garlerix.model.MainModel.Banner.LinkType
import app.core.AppNavigator
import app.adapter.AdapterDelegate
import app.util.toast.RankPageLauncher
import app.util.recycler.inflateView

/**
 * 频道列表中的 Banner
 */
class BannerInChannelAdapter : AdapterDelegate<BannerInChannelListModel, BannerInChannelHolder>(1, false) {

    /**
     * There is one pager adapter per delegate instance. Every bind replaces its items and
     * registers the banner type again before attaching it to the banner.
     */
    val pagerAdapter = MultiTypeAdapter()

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BannerInChannelHolder {
        return BannerInChannelHolder(
            context.inflateView(
                R.layout.item_banner_in_channels,
                parent,
                attachToRoot = false
            )
        )
    }

    override fun onBindViewHolder(holder: BannerInChannelHolder, item: BannerInChannelListModel) {

        // banner
        val banner = holder.banner
        val indicator = IndicatorView(banner.context).apply {
            setIndicatorColor(Color.parseColor("#4dffffff"))
            setIndicatorSelectorColor(Color.WHITE)
            setIndicatorStyle(3)
            setIndicatorRatio(2f)
            setIndicatorSelectedRatio(2f)
            setIndicatorRadius(2f)
            setIndicatorSelectedRatio(2f)
        }
        banner
            .setIndicator(indicator)
            .setAutoPlay(true)


        banner.setAutoTurningTime(5000)


        // linkValue is read as a room id for ChannelId and as a URL for WebUrl, and RankingsPage
        // ignores it. Link types not listed fall to the empty branch, so clicking them does
        // nothing.
        val onClickListener: (MainModel.Banner) -> Unit = { itemBanner: MainModel.Banner ->
            when (itemBanner.linkType) {
                LinkType.Unknown -> {
                    AppNavigator.showToast("未知的链接")
                }

                LinkType.ChannelId -> {
                    AppNavigator.joinRoom(banner.context, itemBanner.linkValue, false)
                }

                LinkType.WebUrl -> {
                    AppNavigator.openAgreement(banner.context, itemBanner.title, itemBanner.linkValue)
                }

                LinkType.RankingsPage -> {
                    RankPageLauncher.openRankPage(banner.context)

                }

                else -> {}
            }
        }
        // item 样式
        pagerAdapter.items = item.data
        pagerAdapter.register(MainModel.Banner::class.java, BannerPagerAdapter(onClickListener))
        banner.setAdapter(pagerAdapter)
    }
}

/*
 * Row model carrying the banners for one channel-list carousel.
 */
package app.home

import com.garlerix.model.MainModel

data class BannerInChannelListModel(
    val data: List<MainModel.Banner>
)

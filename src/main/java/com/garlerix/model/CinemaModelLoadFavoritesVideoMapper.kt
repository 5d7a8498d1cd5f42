/*
 * Turns one play-list bean into a video item by calling its getLocalized.
 */
package com.garlerix.model

internal object CinemaModelLoadFavoritesVideoMapper : (VideoPlayListItemBean) -> CinemaModel.VideoItem {
    override fun invoke(item: VideoPlayListItemBean) = item.getLocalized()
}

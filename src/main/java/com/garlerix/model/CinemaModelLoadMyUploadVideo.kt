/*
 * Converts an upload page with localized and this file's mapper, then passes the page of video
 * items to onSuccess.
 */
package com.garlerix.model

internal class CinemaModelLoadMyUploadVideo(val onSuccess: (MainModel.Page<CinemaModel.VideoItem>) -> Unit) : (PageBean<VideoPlayListItemBean>) -> Unit {
    override fun invoke(page: PageBean<VideoPlayListItemBean>) = onSuccess(page.localized(CinemaModelLoadMyUploadVideoMapper))
}

/*
 * Forwards only the index of a VideoPlayListVersionBean to onSuccess, dropping the rest.
 */
package com.garlerix.model

internal class VideoPlayListSortIndexHandler(
    private val onSuccess: (Any?) -> Unit
) : (VideoPlayListVersionBean) -> Unit {
    override fun invoke(it: VideoPlayListVersionBean) {
        onSuccess.invoke(it.index)
    }
}

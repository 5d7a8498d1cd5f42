/*
 * Unwraps a playlist version bean and passes only its index to onSuccess.
 */
package com.garlerix.model

internal class DeleteVideosInPlayListIndexHandler(
    private val onSuccess: (index: Int) -> Unit
) : (VideoPlayListVersionBean) -> Unit {
    override fun invoke(it: VideoPlayListVersionBean) {
        onSuccess.invoke(it.index)
    }
}

/*
 * Extracts the index from a play-list version bean and passes it, possibly null, to onSuccess.
 */
package com.garlerix.model

internal class ReplaceNetPlayListIndexMapper(
    private val onSuccess: Function1<Int?, Unit>
): Function1<VideoPlayListVersionBean, Unit> {
    override fun invoke(it: VideoPlayListVersionBean) {
        onSuccess(it.index)
    }
}

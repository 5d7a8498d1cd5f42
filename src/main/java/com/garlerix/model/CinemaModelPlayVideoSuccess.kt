/*
 * Runs operate once a detail arrives; the detail itself is discarded.
 */
package com.garlerix.model

internal class CinemaModelPlayVideoSuccess(val operate: () -> Unit) : (VideoDetailBean) -> Unit {
    override fun invoke(detail: VideoDetailBean) = operate()
}

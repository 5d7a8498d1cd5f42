/*
 * Swaps a rocket between its static image and its video.
 */
package app.rocket.anim

import com.aldavia.boba.room.rocket.weight.SmallRocketView
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener

class RocketVideoListener(
    val rocket: SmallRocketView,
    val animView: AnimView
) : IAnimListener {

    override fun onFailed(errorType: Int, errorMsg: String?) {
    }

    override fun onVideoStart() {
        // The static image is hidden 100 ms after the video starts.
        rocket.imgSmallRocket.postDelayed(RocketViewRunnable(rocket, 1), 100)
    }

    override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
    }

    override fun onVideoComplete() {
        // The image is shown again, and the same asset is restarted, so the video keeps looping.
        rocket.imgSmallRocket.post(RocketViewRunnable(rocket, 0))
        animView.startPlay(animView.context.assets, "small_rocket.mp4")
    }

    override fun onVideoDestroy() {
    }
}

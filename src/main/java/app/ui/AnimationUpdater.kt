/*
 * Animator listener that drives one of two custom views from the animated value, chosen by mode.
 * Mode 0 treats the view as a WaveLoadingView and advances its wave offset and progress. Any other
 * mode treats it as a RadarRadiusView and recomputes its ring radii and rotation angle. A view of
 * the wrong type makes the cast throw.
 */
package app.ui

import android.animation.ValueAnimator
import android.view.View
import com.aldavia.boba.common.WaveLoadingView
import com.aldavia.boba.home.hall.match.RadarRadiusView

class AnimationUpdater(
    private val mode: Int,
    private val views: View
) : ValueAnimator.AnimatorUpdateListener {

override fun onAnimationUpdate(animation: ValueAnimator) {
    when (mode) {
    0 -> {
                val waveLoadingView = views as WaveLoadingView
                with(waveLoadingView) {
                waveOffset = animation.animatedValue as Int
                invalidate()
                // Progress steps only when the offset is a multiple of oneDp, by 8 once the target
                // reaches 100 and by 1 otherwise.
                if (waveOffset % waveLoadingView.oneDp == 0) {
                    val t = targetProgress
                    progress = if (t >= 100f) progress +8f else progress + 1f
                    // Caps progress at the larger of 70 and the target, so a target of 40 stalls
                    // at 70, and only a target of at least 100 lets progress reach 100 and hide
                    // the view.
                    if (progress >= 70f.coerceAtLeast(t)) progress = 70f.coerceAtLeast(t)
                    if (progress >= 100f) {
                        progressAnimator?.cancel()
                        progressAnimator = null
                        progress = 0f
                        visibility = View.GONE
                    }
                }
                if (targetProgress >= 100) {
                    waveOffset = 0
                }
                }
    }
        else -> {
                val radarRadiusViews = views as RadarRadiusView
                radarRadiusViews.newRadius = (animation.animatedValue as Float).toInt()
                val offset: Int = (radarRadiusViews.maxRadius - radarRadiusViews.newRadius) % radarRadiusViews.offsetRadiusUnit
                // 更新各圈的半径
                for (i in radarRadiusViews.radiusArray.indices) {
                    radarRadiusViews.radiusArray[i] = (radarRadiusViews.maxRadius - i * radarRadiusViews.offsetRadiusUnit - offset - radarRadiusViews.minRadius)
                }
                // Maps newRadius linearly from the range minRadius to maxRadius onto 0 to 360
                // degrees.
                radarRadiusViews.msetOffDegrees = (radarRadiusViews.newRadius.toFloat() - radarRadiusViews.minRadius) / (radarRadiusViews.maxRadius - radarRadiusViews.minRadius) * 360
                radarRadiusViews.invalidate()
        }
}
    }
}

/*
 * Advances a frame animation on an ImageView by one tick per call, keeping its position in IntRef
 * counters so the state lives on between calls.
 */
package app.seat

import android.widget.ImageView
import kotlin.jvm.internal.Ref

/** 先循环播放 frames，再停留在 finalFrame，结束后清空图片并回调 onFinish；返回 true 表示播放结束 */
class FrameAnimator(
    private val frameIndex: Ref.IntRef,
    private val frames: IntArray,
    private val frameCount: Ref.IntRef,
    private val imageView: ImageView,
    private val finalFrame: Int,
    private val onFinish: SeatHideAction,
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        frameIndex.element = (frameIndex.element + 1) % frames.size
        frameCount.element++
        return when {
            // If frameCount starts at 0, calls 1–13 cycle through frames, calls 14–30 hold
            // frames[finalFrame] (an index into frames, not a resource id), and call 31 clears the
            // image, runs onFinish and returns true.
            frameCount.element < 14 -> {
                imageView.setImageResource(frames[frameIndex.element]); false
            }
            frameCount.element < 31 -> {
                imageView.setImageResource(frames[finalFrame]); false
            }
            else -> {
                imageView.setImageDrawable(null); onFinish(); true
            }
        }
    }
}

/*
 * Plays queued privilege cards one at a time on a single image view. playNext takes the head of
 * the queue, makes the view visible and loads the card's image. It then starts the first of four
 * rotation steps, whose listener chains the remaining steps and finally runs onFinish. The playing
 * flag blocks overlapping plays. Nothing in this class clears it, so the next card plays only once
 * other code resets it and calls playNext again.
 */
package app.room2

import android.view.View
import android.view.animation.Animation
import app.boba.dispatch.DispatchLambda
import android.view.animation.RotateAnimation
import app.util.toast.ShakeAnimationListener
import app.util.toast.ShakeStep
import com.aldavia.boba.common.RoundImageView
import com.aldavia.boba.common.viewutil.GlideUtils
import com.aldavia.boba.room.RoomActivity
import com.garlerix.model.ChannelModel
import java.util.ArrayDeque
import java.util.Locale

class PrivilegeCardAnimator(activity: RoomActivity, val imageView: RoundImageView) {

    /**
     * Cards wait here in arrival order. An empty queue makes playNext do nothing.
     */
    val queue = ArrayDeque<ChannelModel.PrivilegeCard>()

    var playing = false

    fun playNext() {
        if (playing) {
            return
        }
        queue.poll()?.apply {
            playing = true
            imageView.visibility = View.VISIBLE
            // The extension check is made on a lowercased copy, so ".GIF" also takes the gif path.
            val lowerCaseImageUrl = this.imageUrl.lowercase(Locale.getDefault())
            if (lowerCaseImageUrl.endsWith(".gif")) {
                GlideUtils.shopRoundedCornersGif(imageUrl, imageView, 10)
            } else {
                GlideUtils.shopImageOfAdaptive(
                    imageView.context,
                    imageUrl,
                    imageView,
                    false
                )
            }

            // onShakeEnd wraps this animator with opcode 19. It is then wrapped again with opcode
            // 9 as onFinish, which the shake listener receives.
            val onShakeEnd = DispatchLambda(this@PrivilegeCardAnimator, 19)
            // Angles are in degrees and the swing shrinks 25, 15, 8, 0, ending upright. The
            // durations total 300+200+200+220 = 920 ms.
            val steps = arrayListOf(
                ShakeStep(300, 25f, -25f),
                ShakeStep(200, -25f, 15f),
                ShakeStep(200, 15f, -8f),
                ShakeStep(220, -8f, 0f)
            )
            val onFinish = DispatchLambda(onShakeEnd, 9)
            // The listener plays the remaining steps one after another
            if (steps.isNotEmpty()) {
                val step = steps.first()
                // The pivot is the view's centre in pixels. If the view is not laid out yet, its
                // size is 0 and the rotation turns about its top-left corner.
                val pivotX = imageView.width / 2f
                val pivotY = imageView.height / 2f
                val animation: Animation = RotateAnimation(step.from, step.to, pivotX, pivotY)
                animation.duration = step.duration
                // The listener gets the whole step list and the current step, so it can start the
                // step that follows.
                animation.setAnimationListener(ShakeAnimationListener(steps, step, imageView, onFinish))
                imageView.startAnimation(animation)
            }
        }
    }

}

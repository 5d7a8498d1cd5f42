/*
 * Supplies one of three lazily computed values for the cover detail activity, chosen by kind. Kind
 * 0 inflates the view binding with no parent, kind 1 returns the activity-scoped
 * SharedStateViewModel, and any other kind starts a closing animation and returns Unit.
 */
package app.room2

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import androidx.lifecycle.ViewModelProvider
import app.adapter.ChannelCoverDetailBinding
import app.priletec.SharedStateViewModel
import app.ui.animation.AnimatorCallback
import com.aldavia.boba.room.ChannelCoverDetailActivity

class ChannelCoverDetailActivityLambda(private val activity: ChannelCoverDetailActivity, private val kind: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> ChannelCoverDetailBinding.inflate(activity.getLayoutInflater(), null)
            1 -> ViewModelProvider(activity).get(SharedStateViewModel::class.java)
            else -> {
                val argEvent = ChannelCoverDetailActivity.EVENT_CHOOSE_COVER
                val cover = activity.binding.coverView
                val overlay = activity.binding.overlayView
                // Each animator starts from the view's current value rather than a fixed 1, so a
                // view that is already partly shrunk or faded continues smoothly down to 0.
                val scaleX = ObjectAnimator.ofFloat(cover, "scaleX", *floatArrayOf(cover.scaleX, 0.0f))
                val scaleY = ObjectAnimator.ofFloat(cover, "scaleY", *floatArrayOf(cover.scaleY, 0.0f))
                val fade = ObjectAnimator.ofFloat(overlay, "alpha", *floatArrayOf(overlay.alpha, 0.0f))
                val anim = AnimatorSet()
                // playTogether runs both scales and the fade in parallel, so the cover collapses
                // while the overlay fades.
                anim.playTogether(*arrayOf(scaleX, scaleY, fade))
                // The listener is attached before start() so it receives every event of the
                // animation.
                anim.addListener(AnimatorCallback(activity, 5))
                anim.start()
            }
        }
    }
}

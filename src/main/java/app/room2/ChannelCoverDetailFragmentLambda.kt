/*
 * Gives the cover detail dialog its lazily computed values. Kind 0 returns the fragment-scoped
 * SharedStateViewModel. Any other kind shrinks the cover image to zero scale and fades the mask to
 * transparent together, then returns Unit.
 */
package app.room2

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import androidx.lifecycle.ViewModelProvider
import app.priletec.SharedStateViewModel
import app.ui.animation.AnimatorCallback
import com.aldavia.boba.room.ChannelCoverDetailDialogFragment

class ChannelCoverDetailFragmentLambda(private val fragment: ChannelCoverDetailDialogFragment, private val kind: Int) : Function0<Any> {
    override fun invoke(): Any {
        if (kind == 0) {
            return ViewModelProvider(fragment).get(SharedStateViewModel::class.java)
        }
        val cover = fragment.binding.coverImage
        val overlay = fragment.binding.maskView
        // Start values are read from the views at call time, so a second call begins from wherever
        // the previous animation left them.
        val scaleX = ObjectAnimator.ofFloat(cover, "scaleX", *floatArrayOf(cover.scaleX, 0.0f))
        val scaleY = ObjectAnimator.ofFloat(cover, "scaleY", *floatArrayOf(cover.scaleY, 0.0f))
        val fade = ObjectAnimator.ofFloat(overlay, "alpha", *floatArrayOf(overlay.alpha, 0.0f))
        val anim = AnimatorSet()
        anim.playTogether(*arrayOf(scaleX, scaleY, fade))
        // The listener is added before start() so no animation event is missed.
        anim.addListener(AnimatorCallback(fragment, 6))
        anim.start()
        return Unit
    }
}

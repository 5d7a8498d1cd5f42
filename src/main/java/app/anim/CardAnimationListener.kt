package app.anim

import android.view.View
import android.view.animation.Animation
import com.aldavia.boba.home.chat.card.MessageCardController

/**
 * The message card's slide-out listener (MessageCardController's hide task, kind 1): when the
 * animation ends the card is hidden.
 */
class CardAnimationListener(private val controller: MessageCardController, private val kind: Int) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        controller.cardView?.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}

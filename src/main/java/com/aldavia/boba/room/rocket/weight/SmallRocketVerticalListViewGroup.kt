/*
 * Vertical LinearLayout that stacks small rockets from the bottom, with 8 dp of start and end
 * padding, and implements RocketListener. Of the listener events it acts only on expiry, fading
 * the rocket out over 200 ms with a RocketAnimatorListener. Each fade is kept in animators so that
 * detaching from the window can cancel it.
 */
package com.aldavia.boba.room.rocket.weight

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.rocket.anim.RocketAnimatorListener
import app.rocket.anim.RocketListener
import app.rocket.anim.SmallRocketUpdateCallback

/**
 * 小火箭纵向列表
 */
class SmallRocketVerticalListViewGroup @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr), RocketListener {

    public var onSmallRocketUpdateListener: SmallRocketUpdateCallback? = null
    /**
     * Every expiry fade started by this list; on detach each one loses its listeners and is
     * cancelled.
     */
    val animators: ArrayList<Animator> = ArrayList()

    init {
        orientation = VERTICAL
        gravity = Gravity.BOTTOM
        val density = context.resources.displayMetrics.density
        // 8 dp is converted to px by adding 0.5 and truncating, so at density 3 that is 24.5,
        // which becomes 24 px on each side.
        setPaddingRelative((8f * density + 0.5f).toInt(), 0, (8f * density + 0.5f).toInt(), 0)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onRocketExpired(view: SmallRocketView) {
        val objectAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 1.0f, 0.0f).setDuration(200)
        objectAnimator.addListener(RocketAnimatorListener(objectAnimator, this, view, null, 0))
        objectAnimator.start()
        animators.add(objectAnimator)
    }

    override fun onRocketDragged(view: SmallRocketView) {

    }

    override fun onRocketClicked(view: SmallRocketView, countDownTime: Long) {

    }

    override fun onSocketCardAction(view: View, countDownTime: Long, extra: String?) {

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animators.forEach {
            // Listeners are removed before cancel, because cancel would otherwise run their cancel
            // and end callbacks after the view has left the window.
            it.removeAllListeners()
            (it as? ValueAnimator)?.removeAllUpdateListeners()
            it.cancel()
        }
    }
}

/*
 * FrameLayout that holds small rockets and implements RocketListener, turning rocket events into
 * calls on OnSmallRocketUpdateListener. New rockets are handed to a TaskRunnable that is posted to
 * the UI thread's queue. Expired rockets fade out over 200 ms, and dragged ones are recorded in
 * clickedViews. Detaching clears both view collections and cancels every recorded fade.
 */
package com.aldavia.boba.room.rocket.weight

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.rocket.anim.OnSmallRocketUpdateListener
import app.rocket.anim.RocketAnimatorListener
import app.rocket.anim.RocketListener
import app.util.toast.CommonUtils
import app.dispatch.TaskRunnable
import com.aldavia.boba.room.template.RoomTemplateFragment
import rocket.SmallRocketDataBean

/****
 * 小火箭集合
 ****/
class SmallRocketViewGroup @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr), RocketListener {

    public var onSmallRocketUpdateListener: OnSmallRocketUpdateListener? = null
    var spareCount1 = 0
    var spareCount2 = 0
    var spareCount3 = 0
    /**
     * 47 dp plus twice 8 dp, with each term converted by dpToPx on its own.
     */
    val itemWidth: Int =
        (CommonUtils.dpToPx(context, 47f)) +
                2 * CommonUtils.dpToPx(context, 8f)
    val maxWidth: Int = CommonUtils.dpToPx(context, 100f)
    val spacing: Int = CommonUtils.dpToPx(context, 10f)

    val animators: ArrayList<Animator> = ArrayList()
    val visibleViews: ArrayList<SmallRocketView> = ArrayList()
    /**
     * Filled by onRocketDragged. As an insertion-ordered set, it holds a view that is dragged
     * twice only once, in the order of its first drag.
     */
    val clickedViews: LinkedHashSet<SmallRocketView> = LinkedHashSet()

    override fun onRocketExpired(view: SmallRocketView) {
        // No end callback is passed, so only the RocketAnimatorListener reacts when the fade ends.
        fadeOut(view, null)
    }

    override fun onRocketDragged(view: SmallRocketView) {
        clickedViews.add(view)
    }

    /**
     * A click is forwarded to the listener with action code 1 (the room template passes it on to
     * its handleSocketCardAction).
     */
    override fun onRocketClicked(view: SmallRocketView, countDownTime: Long) {
        onSmallRocketUpdateListener?.let { listener ->
            listener.onSmallRocketUpdate(
                1,
                view,
                countDownTime
            )
        }
    }

    /**
     * Same as a click, but with action code 3; the listener takes no extra string, so extra is
     * not passed on.
     */
    override fun onSocketCardAction(view: View, countDownTime: Long, extra: String?) {
        onSmallRocketUpdateListener?.let { listener ->
            listener.onSmallRocketUpdate(
                3,
                view,
                countDownTime
            )
        }
    }

    /** Sets the listener from a lambda (type, anchor view, time), as the room template does. */
    @JvmName("setOnSmallRocketUpdateListenerFun")
    fun setOnSmallRocketUpdateListener(listener: OnSmallRocketUpdateListener) {
        onSmallRocketUpdateListener = listener
    }


    fun showRocket(bean: SmallRocketDataBean) {
        // Posting defers the work until the UI thread's queue reaches it, rather than running it
        // inside this call.
        post(TaskRunnable(4, this, bean))
    }

    fun fadeOut(view: View, onEnd: (() -> Unit)?) {
        val objectAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 1.0f, 0.0f).setDuration(200)
        // The view and onEnd, if any, go to RocketAnimatorListener; the animator is also kept in
        // animators so that detach can cancel it.
        objectAnimator.addListener(RocketAnimatorListener(objectAnimator, this, view, onEnd, 2))
        objectAnimator.start()
        animators.add(objectAnimator)
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        visibleViews.clear()
        clickedViews.clear()
        animators.forEach {
            // Listeners are removed first, so the cancel triggers no end callbacks on a group that
            // has left the window.
            it.removeAllListeners()
            it.cancel()
        }
    }
}

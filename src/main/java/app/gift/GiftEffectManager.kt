/*
 * Holds the shared state for gift and entrance effects, plus static helpers that drive them.
 * showGiftAnimation plays a gift at once when its view has no callback installed. Otherwise it
 * queues a task carrying the runnable in pendingQueue, which depends on the callback being cleared
 * when the running effect ends. entranceList holds entrance runnables, which EntranceRunnable
 * empties when the screen is gone or effects are off. showAnimatedViews launches one icon per
 * target rectangle from the container's centre toward that target.
 */
package app.gift

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.click.UiActionHandler
import com.aldavia.boba.room.gift.SimpleAnimationView
import com.aldavia.boba.view.GIftEffectView
import com.garlerix.model.EffectSourceType
import com.garlerix.model.GiftAnimationTaskBaseBean
import com.garlerix.model.Persistent
import util.LocaleUtils
import tv.danmaku.android.log.BLog
import java.util.ArrayList
import java.util.PriorityQueue
import java.util.concurrent.atomic.AtomicInteger

class GiftEffectManager() {
    val tag = "tag_entrance"
    /**
     * No comparator is given, so ordering comes from GiftAnimationTaskBaseBean itself. Entries are
     * offered only while the view is busy.
     */
    @JvmField val pendingQueue: PriorityQueue<GiftAnimationTaskBaseBean> = PriorityQueue()
    val entranceList = ArrayList<Runnable>()
    val counter = AtomicInteger()
    companion object {
        fun isActivityDestroyed(
            manager: GiftEffectManager,
            context: Context,
            tag: String,
        ): Boolean {
            // A context that is not a FragmentActivity, such as an application context, makes the
            // method return false, so those callers are treated as alive.
            val activity = context as? FragmentActivity
            BLog.i(tag, "activity=$activity, currentState=${
                activity?.lifecycle?.currentState
            }")
            // Only DESTROYED counts; a stopped or paused activity still returns false.
            return activity != null && activity.lifecycle.currentState == Lifecycle.State.DESTROYED
        }
        fun showGiftAnimation(
            manager: GiftEffectManager,
            someInt: Int = 1,
            mView: GIftEffectView,
            url: String,
            bubbleUrl: String? = null,
            sourceType: EffectSourceType = EffectSourceType.Remote,
        ) {
            // With effects disabled, the gift is neither played nor queued, so it is dropped
            // rather than deferred.
            if (Persistent.disableEffects) {
                BLog.w(
                    mView.mTag,
                    "showGiftAnimation cancel: disabled effects"
                )
                return
            }
            val action = UiActionHandler(
                4, mView, manager
            )
            
            val runnable = GiftRunnable(
                url, bubbleUrl,  null,  sourceType,
                manager, mView, action
            )
            // A null callback marks the view as idle. Any installed callback, for example one set
            // by EntranceRunnable, means an effect is still playing, so the gift waits in the
            // queue. someInt only matters there, since it is stored in the queued task.
            if (mView.callback == null) {
                runnable.run()
            } else {
                BLog.i(
                    mView.mTag,
                    "showGiftAnimation append gift pending, doNext=${
                        runnable
                    }"
                )
                manager.pendingQueue.offer(
                    GiftAnimationTaskBaseBean(
                        someInt, url,
                        runnable
                    )
                )
            }
        }
        fun showAnimatedViews(
            manager: GiftEffectManager,
            group: ViewGroup,
            list2: ArrayList<Rect>,
            drawable: Drawable
        ) {
            // The container's own rectangle; each icon's travel is measured from its centre.
            val rect2 = LocaleUtils.getViewRect(group)
            // All icons share one 200dp-square layout centred by gravity 17 (Gravity.CENTER), so
            // each starts at the container's centre.
            val layoutParams = FrameLayout.LayoutParams(
                LocaleUtils.dpToPx(200),
                LocaleUtils.dpToPx(200),
                17
            )
            // An empty list adds no views, and the visibility check below then leaves the
            // container untouched.
            list2?.forEach {
                val context = group.getContext()
                val x = SimpleAnimationView(context)
                val animationSet = AnimationSet(true)
                // Phase one, 0 to 1000 ms: the icon grows from nothing to 90% about its own centre
                // and stays in place.
                val scaleAnimation = ScaleAnimation(
                    0.0f, 0.9f, 0.0f, 0.9f, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f
                )
                scaleAnimation.setDuration(1000L)
                // Phase two, 1000 to 1800 ms: it shrinks from 90% to 30% while the translation
                // below moves it.
                val scaleAnimation2 = ScaleAnimation(
                    0.9f,
                    0.3f, 0.9f, 0.3f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
                )
                scaleAnimation2.setDuration(800L)
                scaleAnimation2.startOffset = 1000L
                // The shift is the gap between centres. For example, a target centred at (300,
                // 900) in a container centred at (540, 960) gives (-240, -60).
                val translateAnimation = TranslateAnimation(
                    0.0f,
                    (it.centerX() - rect2.centerX()).toFloat(), 0.0f,
                    (it.centerY() - rect2.centerY()).toFloat()
                )
                translateAnimation.setDuration(800L)
                translateAnimation.startOffset = 1000L
                animationSet.addAnimation(scaleAnimation)
                animationSet.addAnimation(scaleAnimation2)
                animationSet.addAnimation(translateAnimation)
                animationSet.setAnimationListener(
                    AnimationEndListener(x, 0)
                )
                x.setImageDrawable(drawable)
                x.startAnimation(animationSet)
                group.addView(x, layoutParams)
            }
            // The container is shown only once it has a child. RemoveViewFunction hides it again
            // after its last child is removed.
            if (group.childCount > 0) {
                group?.setVisibility(View.VISIBLE)
            }
        }
    }
}

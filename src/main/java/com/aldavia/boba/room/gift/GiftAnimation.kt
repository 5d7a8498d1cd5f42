package com.aldavia.boba.room.gift

import android.content.Context
import android.graphics.Bitmap
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity

import com.zendelio.svga.AnimationView
import com.zendelio.svga.startSVGAAnim
import com.aldavia.boba.view.GIftEffectView
import com.garlerix.model.EffectSourceType

import ny.a_2

class GiftAnimation {

    /**
     * Detaches the view from its ViewGroup parent and hides the parent once it has no children
     * left; yields null when the parent is not a ViewGroup.
     */
    private object RemoveViewFromParent : (View) -> Unit? {
        override fun invoke(view: View): Unit? {
            return (view.parent as? ViewGroup)?.let { parent ->
                parent.removeView(view)
                if (parent.childCount <= 0) {
                    parent.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * 显示入场
     */
    fun showEntranceAnimation(
        mountUrl: String?,
        bubbleText: SpannableString,
        secondaryUrl: String?,
        mountView: AnimationView,
        activity: FragmentActivity,
        secondaryView: AnimationView
    ): EntranceAnimRunnable {
        // Clearing the handler marks the mount view idle. The next entrance is taken off the queue
        // and started only when the secondary view has no finish handler.
        val mountFinish: () -> Unit = {
            mountView.finishHandler = null
            val next = pendingEntrances.removeFirstOrNull()
            a_2.A(entranceTag, "showEntranceAnimation mountCallback: nextEntrance=${next}")
            if (secondaryView.finishHandler == null && next != null) {
                next.run()
            }
        }
        // The secondary finish does nothing, so only the mount animation moves the entrance queue
        // forward.
        val secondaryFinish: () -> Unit = {}
        return object : EntranceAnimRunnable(mountUrl, bubbleText, secondaryUrl) {
            override fun doRun(mountUrl: String?, bubbleText: SpannableString, secondaryUrl: String?) {
                val context = mountView.context
                // Once the activity is destroyed or effects are disabled, every queued entrance is
                // dropped instead of played.
                if (context.isActivityDestroyed(tag = entranceTag) || isEffectsDisabled) {
                    a_2.A(entranceTag, "showEntranceAnimation doRun: entrance clear")
                    pendingEntrances.clear()
                } else {
                    a_2.A(entranceTag, "showEntranceAnimation doRun: entrance=$this")
                    // With a null mountUrl no finish handler is set, so this entrance never starts
                    // the next queued one.
                    mountUrl?.let { url ->
                        mountView.finishHandler = mountFinish
                        mountView.startSVGAAnim(
                            tag = entranceTag, url = url, activity = activity,
                            params = mapOf("user-mobilization" to buildStaticLayout17(context, bubbleText)),
                            doOnStart = {}, doOnFinish = mountFinish
                        )
                    }
                    secondaryUrl?.let { url ->
                        secondaryView.finishHandler = secondaryFinish
                        secondaryView.startSVGAAnim(
                            tag = entranceTag, url = url, activity = activity, doOnStart = {},
                            doOnFinish = secondaryFinish
                        )
                    }
                }
            }
        }
    }

    /**
     * 显示入场
     */
    fun showEntranceAnimation(
        mountUrl: String?,
        bubbleText: SpannableString,
        secondaryUrl: String?,
        mountView: GIftEffectView,
        activity: FragmentActivity,
        secondaryView: GIftEffectView
    ): EntranceAnimRunnable {
        // Runs the next queued entrance whatever the success flag is; only the mount view's
        // callback advances the queue.
        val mountCallback: (Boolean) -> Unit = {
            val next = pendingEntrances.removeFirstOrNull()
            a_2.A(entranceTag, "showEntranceAnimation mountCallback: nextEntrance=${next}")
            next?.run()
        }
        // The secondary effect's result never advances the queue.
        val secondaryCallback: (Boolean) -> Unit = {}
        return object : EntranceAnimRunnable(mountUrl, bubbleText, secondaryUrl) {
            override fun doRun(mountUrl: String?, bubbleText: SpannableString, secondaryUrl: String?) {
                val context = mountView.context
                if (context.isActivityDestroyed(tag = entranceTag) || isEffectsDisabled) {
                    a_2.A(entranceTag, "showEntranceAnimation doRun: entrance clear")
                    pendingEntrances.clear()
                } else {
                    a_2.A(entranceTag, "showEntranceAnimation doRun: entrance=$this")
                    mountUrl?.let { url ->
                        mountView.callback = mountCallback
                        mountView.showEffect(
                            url, activity, sourceType = EffectSourceType.Remote,
                            extraData = mapOf(
                                "user-mobilization" to buildStaticLayout17(
                                    context, bubbleText
                                )
                            )
                        )
                    }
                    secondaryUrl?.let { url ->
                        secondaryView.callback = secondaryCallback
                        secondaryView.showEffect(url, activity, sourceType = EffectSourceType.Remote)
                    }
                }
            }
        }
    }

    /**
     * 当前操作为显示礼物指令
     */
    fun showGiftAnimation(
        url: String?,
        secondaryUrl: String?,
        giftImg: Pair<String, Bitmap>?,
        sourceType: EffectSourceType,
        view: GIftEffectView
    ): GiftAnimRunnable {
        // The callback is cleared before the next gift runs, because that gift's doRun assigns
        // this callback again and must not be undone. The queue advances whether or not the effect
        // succeeded.
        val callback: (Boolean) -> Unit = { isSuccess ->
            view.callback = null
            val nextGift = giftQueue.poll()?.runnable
            a_2.A(view.mTag, "showGiftAnimation callback: success=$isSuccess, nextGift=$nextGift")
            nextGift?.run()
        }
        return object : GiftAnimRunnable(url, secondaryUrl, giftImg, sourceType) {
            override fun doRun(
                url: String?,
                secondaryUrl: String?,
                giftImg: Pair<String, Bitmap>?,
                effectSourceType: EffectSourceType
            ) {
                val context = view.context
                // A destroyed activity or disabled effects empties the whole gift queue, so no
                // further gift starts from here.
                if (context.isActivityDestroyed(tag = view.mTag) || isEffectsDisabled) {
                    a_2.A(view.mTag, "showGiftAnimation doRun: gift clear")
                    giftQueue.clear()
                } else {
                    a_2.A(view.mTag, "showGiftAnimation doRun: gift start, gift=$this")
                    view.callback = callback
                    view.showEffect(
                        url = url, secondaryUrl = secondaryUrl,
                        sourceType = effectSourceType, bitmapPair = giftImg
                    )
                }
            }
        }
    }

    private class AnimationEndListener(
        private val animationView: SimpleAnimationView, private val doRemove: (View) -> Unit
    ) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {}
        override fun onAnimationEnd(animation: Animation?) {
            // Posting defers the removal until after the animation-end callback has returned.
            animationView.post { doRemove(animationView) }
        }

        override fun onAnimationRepeat(animation: Animation?) {}

    }

    private class SimpleAnimationView(
        private val doRemove: (View) -> Unit, context: Context
    ) : AppCompatImageView(context) {

        override fun onAnimationEnd() {
            super.onAnimationEnd()
            // The removal is posted so the view is not detached while its own animation-end
            // handling is still running.
            post { doRemove(this) }
        }
    }

}

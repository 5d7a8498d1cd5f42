/*
 * Plays three kinds of room effects: entrance effects (a bubble with rendered text plus a mount),
 * full-screen gift effects, and small gift icons that fly from the container's center to seat
 * views. One instance owns the shared queue state: the pending entrance list, the gift priority
 * queue and a finish counter. A view counts as busy while its finishHandler or callback field is
 * set. A new item runs at once on idle views and is queued otherwise. Each finish callback clears
 * its own field and then dequeues and runs the next item. Seat effects skip the queues: they load
 * a drawable, map target users to seat views and add self-removing animated ImageViews to the
 * container.
 */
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
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.Gravity
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.garlerix.model.GiftAnimationTaskBaseBean
import com.garlerix.model.Models
import com.garlerix.model.Persistent
import com.garlerix.model.SendGiftBroadcast
import com.garlerix.model.SyviNexGiftBroadcast
import displayutil.DisplayUtil
import imageloader.DrawableLoader
import imageloader.ImageScene
import java.util.PriorityQueue
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.min
import logging.Logger
import viewutil.ViewExt

/**
 * The queues and counter are instance state, so every caller feeding the same views must share one
 * instance for the busy checks to queue items instead of overlapping them.
 */
class GiftAnimation {

    /**
     * Detaches a view from its ViewGroup parent and hides that parent once it has no children
     * left; the result is null when the parent is not a ViewGroup.
     */
    private object RemoveViewFromParent : (View) -> Unit? {
        override fun invoke(view: View): Unit? {
            return (view.parent as? ViewGroup)?.let { parent ->
                parent.removeView(view)
                // After the last child is removed childCount is 0, so the container goes INVISIBLE
                // again, the reverse of playSeatAnimations making it VISIBLE.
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
        // The next entrance is dequeued only when the secondary view has no handler; otherwise it
        // stays in the list for secondaryFinish to take.
        val mountFinish: () -> Unit = {
            mountView.finishHandler = null
            val next = if (secondaryView.finishHandler == null) pendingEntrances.removeFirstOrNull() else null
            a_2.A(entranceTag, "showEntranceAnimation mountCallback: nextEntrance=${next}")
            if (secondaryView.finishHandler == null && next != null) {
                // Example: the mount ends while the secondary still plays, so next is null; later
                // the secondary finish sees the mount handler cleared and runs the head of the
                // list.
                next.run()
            }
        }
        // The secondary finish clears its handler and, once the mount view is idle, moves the
        // entrance queue forward.
        val secondaryFinish: () -> Unit = {
            secondaryView.finishHandler = null
            if (mountView.finishHandler == null) {
                pendingEntrances.removeFirstOrNull()?.run()
            }
        }
        // The returned runnable has not started; the caller decides when to run it or queue it.
        return object : EntranceAnimRunnable(mountUrl, bubbleText, secondaryUrl) {
            override fun doRun(mountUrl: String?, bubbleText: SpannableString, secondaryUrl: String?) {
                val context = mountView.context
                // When the activity is destroyed or effects are switched off, every waiting
                // entrance is dropped instead of being played into a dead view.
                if (context.isActivityDestroyed(tag = entranceTag) || isEffectsDisabled) {
                    a_2.A(entranceTag, "showEntranceAnimation doRun: entrance clear")
                    pendingEntrances.clear()
                } else {
                    a_2.A(entranceTag, "showEntranceAnimation doRun: entrance=$this")
                    // With a null mountUrl no mount finish handler is set, so only a secondary
                    // animation can start the next queued one.
                    mountUrl?.let { url ->
                        mountView.finishHandler = mountFinish
                        // The bubble text is rendered to a StaticLayout and handed to the player
                        // as a dynamic parameter under the given key.
                        mountView.startSVGAAnim(
                            tag = entranceTag, url = url, activity = activity,
                            params = mapOf("user-mobilization" to buildStaticLayout17(context, bubbleText)),
                            doOnStart = {}, doOnFinish = mountFinish
                        )
                    }
                    // Both players start in the same call, so mount and secondary animations run
                    // side by side.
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
        // The success flag is ignored, so a failed mount effect still advances the entrance queue.
        val mountCallback: (Boolean) -> Unit = {
            val next = pendingEntrances.removeFirstOrNull()
            a_2.A(entranceTag, "showEntranceAnimation mountCallback: nextEntrance=${next}")
            next?.run()
        }
        // The secondary completion does nothing, so in this variant only the mount callback moves
        // the queue forward.
        val secondaryCallback: (Boolean) -> Unit = {}
        return object : EntranceAnimRunnable(mountUrl, bubbleText, secondaryUrl) {
            override fun doRun(mountUrl: String?, bubbleText: SpannableString, secondaryUrl: String?) {
                val context = mountView.context
                if (context.isActivityDestroyed(tag = entranceTag) || isEffectsDisabled) {
                    a_2.A(entranceTag, "showEntranceAnimation doRun: entrance clear")
                    pendingEntrances.clear()
                } else {
                    a_2.A(entranceTag, "showEntranceAnimation doRun: entrance=$this")
                    // The callback is assigned before showEffect, so a completion reported during
                    // that call still reaches it.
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
        // Clearing the view's callback first marks the view idle, so new gifts see it free. poll
        // then returns the head of the priority queue, or null when the queue is empty.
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
                // A destroyed activity or disabled effects empties the whole gift queue, not just
                // this item.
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

    /**
     * Defers the removal with post so the view is not detached while the animation-end dispatch is
     * still running.
     */
    private class AnimationEndListener(
        private val animationView: SimpleAnimationView, private val doRemove: (View) -> Unit
    ) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {}
        override fun onAnimationEnd(animation: Animation?) {
            animationView.post { doRemove(animationView) }
        }

        override fun onAnimationRepeat(animation: Animation?) {}

    }

    /**
     * An image view that removes itself through doRemove once an animation attached to it
     * finishes.
     */
    private class SimpleAnimationView(
        private val doRemove: (View) -> Unit, context: Context
    ) : AppCompatImageView(context) {

        /**
         * onAnimationEnd is the View hook that runs when the view's attached animation completes.
         */
        override fun onAnimationEnd() {
            super.onAnimationEnd()
            post { doRemove(this) }
        }
    }


    /**
     * 当前Tag
     */
    private val simpleTag = "tag_simple_gift"
    /**
     * Returns true only when the context is a FragmentActivity in the DESTROYED state. A null
     * context or any other context returns false, so playback goes ahead.
     */
    private fun isActivityDestroyed(context: Context?, tag: String): Boolean {
        val activity = (context as? FragmentActivity)
        Logger.info(
            tag,
            "activity=$activity, currentState=${activity?.lifecycle?.currentState}"
        )
        return activity?.lifecycle?.currentState == Lifecycle.State.DESTROYED
    }

    /**
     * The persisted flag is read on every access, so switching it takes effect for the next item
     * that starts or is queued.
     */
    private val isEffectsDisabled: Boolean get() = Persistent.disableEffects

    /**
     * 根据文本内容创建一个动态布局StaticLayout
     */
    private fun buildStaticLayout(context: Context, string: SpannableString): StaticLayout {
        // 创建 TextPaint 对象
        val textPaint = TextPaint().apply {
            // White text.
            color = Color.parseColor("#FFFFFF")
            // The size is capped at 25.3px. Example: if 13sp converts to 39px, min picks 25.3; if
            // it converts to 19.5px, 19.5 is kept.
            textSize = min(25.3f, DisplayUtil.sp2px(context, 13f))
            setShadowLayer(1f, 1f, 1f, Color.parseColor("#20000000"))
        }
        // StaticLayout.Builder exists from API 23 (M); older releases fall back to the
        // constructor.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StaticLayout.Builder.obtain(string, 0, string.length, textPaint, 1)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .build()
        } else {
            // Spacing multiplier 1, extra spacing 0 and no font padding, so the line height comes
            // from the paint alone.
            StaticLayout(
                string, 0, string.length, textPaint, 0,
                Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false
            )
        }
    }

    /**
     * 进场动画任务
     */
    private val pendingEntrances = mutableListOf<EntranceRunnable>()
    /**
     * Used both as the log tag and as the tag handed to the player and destroyed-activity checks.
     */
    private val entranceTag = "tag_entrance"

    /**
     * 已结束的进场动画数量
     */
    private val currentCount = AtomicInteger()

    /**
     * Two views each keep their own finishHandler, and a new entrance runs only when both are
     * clear; otherwise it waits in pendingEntrances.
     */
    fun showAnimationViewEntrance(bubbleView: AnimationView, bubbleUrl: String?,
        bubbleText: SpannableString, mountView: AnimationView, mountUrl: String?) {
        if (isEffectsDisabled) {
            Logger.warn(entranceTag, "showEntranceAnimation cancel: disabled effects")
            return
        }
        // With one URL blank only the other view plays; with both blank nothing is run or queued.
        if (bubbleUrl.isNullOrBlank() && mountUrl.isNullOrBlank()) return
        // Clears its own handler, then takes and runs the next pending entrance only if the
        // mount view has no handler left, so the two views start the next entrance together.
        val bubbleCallback = {
            bubbleView.finishHandler = null
            val nextEntrance = if (mountView.finishHandler == null) pendingEntrances.removeFirstOrNull() else null
            Logger.info(entranceTag, "showEntranceAnimation bubbleCallback: nextEntrance=$nextEntrance")
            if (mountView.finishHandler == null) {
                nextEntrance?.run()
            }
        }
        // The mount-side twin of bubbleCallback: whichever view finishes last finds the other
        // handler cleared and starts the next entrance.
        val doNext = {
            mountView.finishHandler = null
            val nextEntrance = if (bubbleView.finishHandler == null) pendingEntrances.removeFirstOrNull() else null
            Logger.info(entranceTag, "showEntranceAnimation mountCallback: nextEntrance=$nextEntrance")
            if (bubbleView.finishHandler == null) {
                nextEntrance?.run()
            }
        }
        // activity is null when the bubble view's context is not a FragmentActivity;
        // isActivityDestroyed then returns false and the entrance plays.
        val doCurrent = BubbleEntranceAnimation(bubbleUrl, bubbleText, mountUrl, this, bubbleView, bubbleCallback,
            bubbleView.context as? FragmentActivity, mountView, doNext)
        // Both views are idle only when neither has a finish handler set.
        if (bubbleView.finishHandler == null && mountView.finishHandler == null) {
            doCurrent.run()
        } else {
            Logger.info(entranceTag, "showEntranceAnimation append gift pending, doNext=$doCurrent")
            pendingEntrances.add(doCurrent)
        }
    }

    /**
     * Instead of checking handlers, completions are counted against the number of non-blank URLs,
     * and the queue advances once that many have finished.
     */
    fun showEntranceAnimation(
        bubbleView: GIftEffectView, bubbleUrl: String?,
        bubbleText: SpannableString, mountView: GIftEffectView, mountUrl: String?) {
        if (isEffectsDisabled) {
            Logger.warn(entranceTag, "showEntranceAnimation cancel: disabled effects")
            return
        }
        // count is 1 or 2 here, one per non-blank URL, and each is expected to report one
        // completion.
        var count = 0
        if (!bubbleUrl.isNullOrBlank()) count++
        if (!mountUrl.isNullOrBlank()) count++
        if (count == 0) return
        // Example with both URLs: count is 2. The bubble ends and the counter goes to 1, so
        // nothing runs. The mount ends and the counter reaches 2, so it resets to 0 and the next
        // entrance starts. Using >= means an overshoot still triggers.
        val doNext = {
            if (currentCount.incrementAndGet() >= count) {
                // Resetting before running the next entrance lets that entrance's completions
                // count up from zero.
                currentCount.set(0)
                pendingEntrances.removeFirstOrNull()?.run()
            }
        }
        // The success flag is only logged; a failed bubble still counts toward the completion
        // total.
        val bubbleCallback: (Boolean) -> Unit = { success ->
            Logger.info(entranceTag, "showEntranceAnimation success=$success bubbleCallback")
            bubbleView.callback = null
            doNext()
        }
        val mountCallback: (Boolean) -> Unit = { success ->
            Logger.info(entranceTag, "showEntranceAnimation success=$success mountCallback")
            mountView.callback = null
            doNext()
        }
        val doCurrent = EffectEntranceAnimation(bubbleUrl, bubbleText, mountUrl, this, bubbleView, bubbleCallback,
            bubbleView.context as? FragmentActivity, mountView, mountCallback)
        // In this variant idleness is read from the callback fields, which the callbacks above
        // reset to null.
        if (bubbleView.callback == null && mountView.callback == null) {
            doCurrent.run()
        } else {
            Logger.info(entranceTag, "showEntranceAnimation append gift pending, doNext=$doCurrent")
            pendingEntrances.add(doCurrent)
        }
    }

    /**
     * Keeps the entrance arguments and passes them to execute when run; toString exists for the
     * queue log lines.
     */
    abstract class EntranceRunnable(val bubbleUrl: String?, val bubbleText: SpannableString, val mountUrl: String?): Runnable {
        abstract fun execute(bubbleUrl: String?, bubbleText: SpannableString, mountUrl: String?)
        override fun run() {
            execute(bubbleUrl, bubbleText, mountUrl)
        }

        override fun toString(): String {
            return "EntranceRunnable: bubbleUrl=$bubbleUrl, bubbleText=$bubbleText, mountUrl=$mountUrl"
        }
    }

    /**
     * Plays an entrance on the two views and sets finish handlers that the caller's closures later
     * clear.
     */
    private class BubbleEntranceAnimation(bubbleUrl: String?, bubbleText: SpannableString, mountUrl: String?,
        val giftAnimation: GiftAnimation, val bubbleView: AnimationView, val bubbleCallback: () -> Unit,
        val activity: FragmentActivity?, val mountView: AnimationView, val doNext: () -> Unit
    ): EntranceRunnable(bubbleUrl, bubbleText, mountUrl) {
        override fun execute(bubbleUrl: String?, bubbleText: SpannableString, mountUrl: String?) {
            // On a destroyed activity it returns without setting any handler, so the views stay
            // idle and this item does not advance the pending list.
            if (giftAnimation.isActivityDestroyed(activity, giftAnimation.entranceTag)) {
                return
            }
            if (!bubbleUrl.isNullOrBlank()) {
                Logger.info(giftAnimation.entranceTag, "showAnimationViewEntrance start bubble url=$bubbleUrl")
                // The handler is set before play, so the view reads as busy from the moment
                // playback is requested.
                bubbleView.finishHandler = bubbleCallback
                bubbleView.play(bubbleUrl, giftAnimation.buildStaticLayout(bubbleView.context, bubbleText))
            }
            if (!mountUrl.isNullOrBlank()) {
                Logger.info(giftAnimation.entranceTag, "showAnimationViewEntrance start mount url=$mountUrl")
                mountView.finishHandler = doNext
                // The mount takes no text layout, so null is passed where the bubble passes its
                // rendered text.
                mountView.play(mountUrl, null)
            }
        }
    }

    /**
     * Same flow as the bubble variant, but completion comes through the views' (Boolean)
     * callbacks.
     */
    private class EffectEntranceAnimation(bubbleUrl: String?, bubbleText: SpannableString, mountUrl: String?,
        val giftAnimation: GiftAnimation, val bubbleView: GIftEffectView, val bubbleCallback: (Boolean) -> Unit,
        val activity: FragmentActivity?, val mountView: GIftEffectView, val mountCallback: (Boolean) -> Unit
    ): EntranceRunnable(bubbleUrl, bubbleText, mountUrl) {
        override fun execute(bubbleUrl: String?, bubbleText: SpannableString, mountUrl: String?) {
            if (giftAnimation.isActivityDestroyed(activity, giftAnimation.entranceTag)) {
                return
            }
            if (!bubbleUrl.isNullOrBlank()) {
                Logger.info(giftAnimation.entranceTag, "showEntranceAnimation start bubble url=$bubbleUrl")
                bubbleView.callback = bubbleCallback
                bubbleView.showEffect(bubbleUrl, giftAnimation.buildStaticLayout(bubbleView.context, bubbleText))
            }
            if (!mountUrl.isNullOrBlank()) {
                Logger.info(giftAnimation.entranceTag, "showEntranceAnimation start mount url=$mountUrl")
                mountView.callback = mountCallback
                // The mount effect gets no text layout, only its URL.
                mountView.showEffect(mountUrl, null)
            }
        }
    }

    /**
     * 礼物特效队列
     */
    private val giftQueue: PriorityQueue<GiftAnimationTaskBaseBean> = PriorityQueue<GiftAnimationTaskBaseBean>()
    /**
     * Copies the constructor arguments into protected fields; run passes them unchanged to
     * execute.
     */
    abstract class GiftRunnable(git: String?, secondaryWebp: String? = null, download2Bitmap: Pair<String, Bitmap>? = null,
        effectSourceType: EffectSourceType): Runnable {
        protected val effectUrl: String? = git
        protected val secondaryUrl: String? = secondaryWebp
        protected val bitmapPair: Pair<String, Bitmap>? = download2Bitmap
        protected val effectSourceType: EffectSourceType = effectSourceType

        abstract fun execute(effectUrl: String?, secondaryUrl: String?, bitmapPair: Pair<String, Bitmap>?, effectSourceType: EffectSourceType)

        override fun run() {
            execute(effectUrl, secondaryUrl, bitmapPair, effectSourceType)
        }

        override fun toString(): String {
            return "GiftRunnable: effectUrl=$effectUrl, bitmapPair=$bitmapPair"
        }
    }

    /**
     * Starts one gift effect on giftView and wires the completion callback that feeds the queue.
     */
    private class GiftStartAnimation(effectUrl: String?, secondaryWebp: String?, download2Bitmap: Pair<String, Bitmap>?,
        effectSourceType: EffectSourceType, val giftAnimation: GiftAnimation, val giftView: GIftEffectView,
        val callback: (Boolean) -> Unit
    ): GiftRunnable(effectUrl, secondaryWebp, download2Bitmap, effectSourceType) {
        override fun execute(effectUrl: String?, secondaryUrl: String?, bitmapPair: Pair<String, Bitmap>?, effectSourceType: EffectSourceType) {
            // Disabled effects or a blank URL call callback(false) at once. That clears the view's
            // callback and polls the next gift, so a bad item never stalls the queue.
            if (giftAnimation.isEffectsDisabled || effectUrl.isNullOrBlank()) {
                Logger.warn(giftView.mTag, "showGiftAnimation cancel, effectUrl=$effectUrl")
                callback(false)
                return
            }
            // Setting the callback marks giftView busy until the effect reports completion.
            giftView.callback = callback
            giftView.showEffect(effectUrl, secondaryUrl, bitmapPair, effectSourceType)
        }
    }

    /**
     * 展示礼物动画
     * @param effectIndex 优先级
     */
    fun showGiftAnimation(
        effectIndex: Int = 1, giftView: GIftEffectView, effectUrl: String?,
        secondaryWebp: String? = null,
        download2Bitmap: Pair<String, Bitmap>? = null,
        effectSourceType: EffectSourceType = EffectSourceType.Remote
    ) {
        // With effects disabled the gift is neither played nor queued.
        if (isEffectsDisabled) {
            Logger.warn(giftView.mTag, "showGiftAnimation cancel: disabled effects")
            return
        }
        // Clears the busy marker and then runs the next queued gift. Its order comes from
        // GiftAnimationTaskBaseBean's ordering within the PriorityQueue.
        val callback: (Boolean) -> Unit = {
            giftView.callback = null
            giftQueue.poll()?.gift?.run()
        }
        val doNext = GiftStartAnimation(effectUrl, secondaryWebp, download2Bitmap, effectSourceType,
            this, giftView, callback)
        // A null callback means no gift effect is currently playing on this view.
        if (giftView.callback == null) {
            doNext.run()
        } else {
            Logger.info(giftView.mTag, "showGiftAnimation append gift pending, doNext=$doNext")
            // effectIndex travels with the queued task so the PriorityQueue can order it against
            // other waiting gifts.
            val runnable = GiftAnimationTaskBaseBean(effectIndex, effectUrl, doNext)
            giftQueue.offer(runnable)
        }
    }

    /**
     * 展示短语动画，仅在礼物队列为空时展示
     */
    fun showPhraseAnimation(
        giftView: GIftEffectView, effectUrl: String) {
        // A phrase is skipped whenever any gift is waiting, or when its URL is blank.
        if (!giftQueue.isEmpty() || effectUrl.isBlank()) {
            Logger.warn(giftView.mTag, "showPhraseAnimation cancel, effectUrl=$effectUrl")
        } else {
            Logger.info(giftView.mTag, "showPhraseAnimation start, effectUrl=$effectUrl")
            // Goes through the normal gift path with default priority 1 and a Remote source, so it
            // still queues if a gift is playing right now.
            showGiftAnimation(giftView = giftView, effectUrl = effectUrl)
        }
    }

    /**
     * 展示换装礼物动画
     * @param container 动画所在容器
     * @param seats 麦位
     * @param broadcast 礼物广播数据
     */
    fun showSyviNexGift(
        owner: LifecycleOwner? = null,
        container: ViewGroup,
        seats: List<View>,
        broadcast: SyviNexGiftBroadcast
    ) {
        // Target users are mapped to the screen rects of their seat views, and one flying icon is
        // played per matched seat.
        Logger.info(simpleTag, "simpleAnimation SyviNexGiftBroadcast start: url=${broadcast.giftUrl}")
        // The callbacks are tied to owner's lifecycle when one is passed.
        DrawableLoader.load(
            url = broadcast.giftUrl,
            scene = ImageScene.Gift,
            lifecycleOwner = owner,
            success = { d ->
                Logger.info(simpleTag, "simpleAnimation SyviNexGiftBroadcast success: url=${broadcast.giftUrl}")
                val targetRects = broadcast.targetUsers?.mapNotNull { user ->
                    val si = Models.channelModel.channelSeats
                        ?.firstOrNull { it.seatedUser?.userId == user.userId }?.seatIndex
                    // A user not found on any channel seat gives index -1, getOrNull returns null,
                    // and mapNotNull drops that user. Example: a user on seatIndex 3 with 8 seat
                    // views maps to seats[3].
                    val seat = seats.getOrNull(si ?: -1)
                    seat?.let { ViewExt.getScreenRect(it) }
                }
                if (targetRects != null) {
                    // A null targetUsers list plays nothing; an empty list reaches
                    // playSeatAnimations and adds no views.
                    playSeatAnimations(container, targetRects, d)
                }
            },
            fail = {
                Logger.warn(simpleTag, "simpleAnimation SyviNexGiftBroadcast fail: url=${broadcast.giftUrl}")
            }
        )
    }

    /**
     * 展示送礼动画
     * @param container 动画所在容器
     * @param seats 麦位
     * @param broadcast 礼物广播数据
     */
    fun showSendGift(
        owner: LifecycleOwner? = null,
        container: ViewGroup,
        seats: List<View>,
        broadcast: SendGiftBroadcast
    ) {
        Logger.info(simpleTag, "simpleAnimation SendGiftBroadcast start: url=${broadcast.giftIconUrl}")
        // Same flow as showSyviNexGift, using the gift icon URL and a non-null targets list.
        DrawableLoader.load(
            url = broadcast.giftIconUrl,
            scene = ImageScene.Gift,
            lifecycleOwner = owner,
            success = { d ->
                Logger.info(simpleTag, "simpleAnimation SendGiftBroadcast success: url=${broadcast.giftIconUrl}")
                val targetRects = broadcast.targets.mapNotNull { user ->
                    val si = Models.channelModel.channelSeats
                        ?.firstOrNull { it.seatedUser?.userId == user.userId }?.seatIndex
                    // Unseated users, or seat indexes past the end of seats, are skipped the same
                    // way.
                    val seat = seats.getOrNull(si ?: -1)
                    seat?.let { ViewExt.getScreenRect(it) }
                }
                playSeatAnimations(container, targetRects, d)
            },
            fail = {
                Logger.warn(simpleTag, "simpleAnimation SendGiftBroadcast fail: url=${broadcast.giftIconUrl}")
            }
        )
    }

    /**
     * Each target gets its own 200dp icon centered in the container. It scales 0→0.9 over 1000ms,
     * then scales 0.9→0.3 while translating to the target over 800ms from 1000ms on, so each run
     * lasts 1800ms.
     */
    private fun playSeatAnimations(container: ViewGroup, targetRects: List<Rect>, icon: Drawable) {
        // Both rects are in screen coordinates, so the translation is just the difference between
        // the centers.
        val viewRect = ViewExt.getScreenRect(container)
        val params = FrameLayout.LayoutParams(
            ViewExt.dp2px(200),
            ViewExt.dp2px(200),
            Gravity.CENTER)
        targetRects.forEach { target ->
            val removeFromParent: (View) -> Unit = { (it.parent as? ViewGroup)?.removeView(it) }
            val view = object : ImageView(container.context) {
                // Clearing the animation on detach stops the set from running on a view that has
                // left the window.
                override fun onDetachedFromWindow() {
                    super.onDetachedFromWindow()
                    clearAnimation()
                }
            }
            // true makes the child animations share the set's interpolator.
            val animationSet = AnimationSet(true).apply {
                addAnimation(ScaleAnimation(0f, 0.9f, 0f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                    duration = 1000
                })
                addAnimation(ScaleAnimation(0.9f, 0.3f, 0.9f, 0.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                    duration = 800
                    startOffset = 1000
                })
                // Example: container center (540,960) and target center (200,300) give a move of
                // (-340,-660) pixels.
                addAnimation(TranslateAnimation(
                    0f, target.centerX().toFloat() - viewRect.centerX(),
                    0f, target.centerY().toFloat() - viewRect.centerY(),
                ).apply {
                    duration = 800
                    startOffset = 1000
                })
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(p0: Animation?) {
                    }

                    override fun onAnimationEnd(p0: Animation?) {
                        // 动画回调中直接移除 View 可能在绘制过程中出错，延后到下一帧
                        view.post { removeFromParent(view) }
                    }

                    override fun onAnimationRepeat(p0: Animation?) {
                    }
                })
            }
            // All targets share the same Drawable instance.
            view.setImageDrawable(icon)
            // The animation is set before addView, so it begins as soon as the view is first
            // drawn.
            view.startAnimation(animationSet)
            container.addView(view, params)
        }
        // The container becomes visible only if it now holds at least one child, which includes
        // children added earlier.
        if (container.childCount > 0) {
            container.visibility = View.VISIBLE
        }
    }
}

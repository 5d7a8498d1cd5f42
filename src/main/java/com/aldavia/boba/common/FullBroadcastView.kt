/*
 * Shows full-screen broadcast banners one at a time from a queue. showNext takes the head of
 * broadcastQueue and fills either the gift/rocket text area or the activity text area. It then
 * sets click handling and background and plays a slide-in, hold and slide-out animation. When the
 * queue is empty the view hides itself. User-supplied names are escaped before the text is
 * formatted as HTML.
 */
package com.aldavia.boba.common

import androidx.core.view.ViewCompat
import app.adapter.SimpleRowBinding
import ranking.DeferredTask
import app.click.ClickDispatcher
import app.image5.ImageLoading
import app.svga.AdminItemListener
import app.ui.BroadcastBackgroundSetter
import app.ui.BroadcastMarqueeRunnable
import com.aldavia.boba.R
import com.garlerix.model.ChannelModel
import com.garlerix.model.FullBroadcastBaseBean
import com.garlerix.model.MillionRocketsBroadcast
import com.garlerix.model.SendGiftBroadcast
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import java.util.PriorityQueue

class FullBroadcastView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the running slide sequence; each call to playSlideAnimation replaces it.
     */
    var animatorSet: AnimatorSet? = null

    /**
     * No comparator is given, so poll order comes from the beans' own compareTo; an element that
     * is not Comparable fails on insertion.
     */
    val broadcastQueue = PriorityQueue<FullBroadcastBaseBean>()

    /**
     * Created on first access, which comes after the layout has been inflated in init.
     */
    private val binding: SimpleRowBinding by lazy {
        DeferredTask(this, 11).invoke() as SimpleRowBinding
    }

    /**
     * Property initializers and init blocks run in declaration order, so this inflate must stay
     * above the requireViewById fields, which throw if an ID is missing.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_full_broadcast, this, true)
    }

    val presentContent: TextView = ViewCompat.requireViewById(this, R.id.present_notify_content)

    val activityContent: TextView = ViewCompat.requireViewById(this, R.id.activity_notify_content)

    private val presentScroll: View = ViewCompat.requireViewById(this, R.id.present_scrollview)

    private val activityScroll: View = ViewCompat.requireViewById(this, R.id.activity_scrollview)

    private val activityBg: ImageView = ViewCompat.requireViewById(this, R.id.ivActivityBg)

    private val separator = " "

    private val leadingSpace = " "

    /**
     * Used only to look up the system animator duration scale.
     */
    private val animator: ValueAnimator by lazy { ValueAnimator() }

    var hungriblesClick: ((Any?, Any?) -> Unit)? = null

    /**
     * 设置字体颜色
     */
    private fun formatFontColor(text: String) = context.getString(R.string.present_notify_font_color_format, text)

    /**
     * Escaping turns characters such as < and & into entities, so names cannot add markup when the
     * text later passes through Html.fromHtml.
     */
    private fun escapeHtml(text: String): String = TextUtils.htmlEncode(text)


    /**
     * 滑入、停留、滑出动画
     */
    fun playSlideAnimation() {
        // The banner starts 1000 px to the right and slides into place; all three phases are timed
        // through scaleDuration.
        val slideIn = ObjectAnimator.ofFloat(this, "translationX", 1000f, 0f).apply {
            duration = scaleDuration(2000)
        }
        val slideInSet = AnimatorSet().apply { playTogether(slideIn) }
        val staySet = AnimatorSet()
        // Animates from 0 to 0, so it only holds the banner still for its duration.
        val stay = ObjectAnimator.ofFloat(this, "translationX", 0f, 0f)
        staySet.duration = scaleDuration(8000)
        staySet.play(stay)
        val slideOutSet = AnimatorSet()
        val slideOut = ObjectAnimator.ofFloat(this, "translationX", 0f, -1000f)
        slideOutSet.duration = scaleDuration(500)
        slideOutSet.play(slideOut)
        val sequence = AnimatorSet()
        // The phases run back to back before scaling: in over 2 s, hold for 8 s, then out to 1000
        // px left over 0.5 s.
        sequence.playSequentially(slideInSet, staySet, slideOutSet)
        animatorSet = sequence
        sequence.addListener(AdminItemListener(this, 1))
        animatorSet?.start()
    }

    private val animatorScale: Float
        get() = try {
            // Looks up getDurationScale by reflection; a failed lookup, a failed call or a
            // non-Float result falls back to 1.0.
            val callMethod = animator.javaClass.getMethod("getDurationScale")

            val invoke = callMethod.invoke(animator)

            if (invoke is Float) invoke else null
        } catch (e: Exception) {
            null
        } ?: 1.0f

    /**
     * Dividing by the system scale cancels it: at scale 0.5, 2000 becomes 4000. A scale of 0 keeps
     * the raw value instead of dividing by zero.
     */
    private fun scaleDuration(duration: Int): Long = if (animatorScale == 0.0f) duration.toLong() else (duration / animatorScale).toLong()

    /** Sets the notice container's background (a preloaded banner image). */
    fun setContainerBackground(drawable: android.graphics.drawable.Drawable) {
        binding.container.background = drawable
    }


    fun showNext() {

        if (broadcastQueue.isEmpty()) {

            this.visibility = View.GONE

            return
        }

        // An item of a type that none of the branches below handle is still removed, and the view
        // is left as it was.
        val game = broadcastQueue.poll()

        val present = game is SendGiftBroadcast

        val activityScroll = activityScroll

        val presentScroll = presentScroll

        val presentContent = presentContent

        val separator = separator


        if (present) {
            game as SendGiftBroadcast

            presentScroll.visibility = View.VISIBLE

            activityScroll.visibility = View.GONE

            binding.divider.setOnClickListener(ClickDispatcher(21, game, this))

            // A local drawable is set first; the remote bannerStyle image is then preloaded with
            // BroadcastBackgroundSetter as its callback.
            binding.container.background = resources.getDrawable(R.drawable.room_present_notify_bg)

            ImageLoading.preload(game.bannerStyle, context as? LifecycleOwner, BroadcastBackgroundSetter(this, 0))

            val content = StringBuilder().apply {
                append(leadingSpace)
                append(leadingSpace)
            }

            if (game.showGlobal) {
                content.append(formatFontColor(context.getString(R.string.global_notify)))
            }

            // A null or non-zero fontStyle colours the sender and receiver names. A fontStyle of 0
            // leaves the names plain and colours the gift text, such as "Rose*3", instead.
            if (game.fontStyle == null || game.fontStyle != DEFAULT_VALUE) {
                // targets must hold at least one element, because only the first receiver is
                // named.
                content.append(formatFontColor(escapeHtml(game.sender.nickName ?: ""))).append(separator).append(context.getString(R.string.present_send_to)).append(separator).append(formatFontColor(escapeHtml(game.targets[0].nickName ?: ""))).append(separator).append(escapeHtml("${game.giftName}*${game.giftCount}"))
            } else {
                content.append(escapeHtml(game.sender.nickName.toString())).append(separator).append(context.getString(R.string.present_send_to)).append(separator).append(escapeHtml(game.targets[0].nickName.toString())).append(separator).append(formatFontColor(escapeHtml("${game.giftName}*${game.giftCount}")))
            }

            // Optional extra text is escaped and added through the custom_confession_format
            // string.
            if (!game.bannerContent.isNullOrEmpty()) {
                content.append(context.getString(R.string.custom_confession_format, escapeHtml(game.bannerContent.toString())))
            }

            content.append(content.toString())
            val append = content.append(content.toString()).toString()

            // Html.fromHtml turns the colour formatting into styled text.
            presentContent.text = Html.fromHtml(append)

            presentContent.ellipsize = TextUtils.TruncateAt.END

            // The 2000 ms delay equals the unscaled slide-in duration.
            presentContent.postDelayed(BroadcastMarqueeRunnable(this, 0), 2000)

            playSlideAnimation()

            return
        }

        // This branch leaves the container background as the previous item set it, and it renders
        // the activity content as HTML just as given.
        if (game is ChannelModel.ActivityBoxBroadcast) {

            presentScroll.visibility = View.GONE

            activityScroll.visibility = View.VISIBLE


            Html.fromHtml((game as ChannelModel.ActivityBoxBroadcast).content).also {

                activityContent.text = it
            }

            activityContent.ellipsize = TextUtils.TruncateAt.END

            activityContent.postDelayed(BroadcastMarqueeRunnable(this, 1), 2000)

            binding.divider.setOnClickListener(ClickDispatcher(22, game, this))

            playSlideAnimation()

            return
        }


        if (game is MillionRocketsBroadcast) {

            presentScroll.visibility = View.VISIBLE

            activityScroll.visibility = View.GONE

            binding.divider.setOnClickListener(ClickDispatcher(23, game, this))

            binding.container.background = resources.getDrawable(R.drawable.pic_rocket_notice_bg)

            ImageLoading.preload(game.backgroundRemoteUrl, context as? LifecycleOwner , BroadcastBackgroundSetter(this, 1))

            val rocket = game

            // Only the nickname is escaped; rocket.content is added after two separators just as
            // given.
            val content = context.getString(R.string.string_small_rocket_full_broadcast_format, escapeHtml(rocket.nickName.toString())) + separator + separator + rocket.content

            presentContent.text = Html.fromHtml(content)

            presentContent.ellipsize = TextUtils.TruncateAt.END

            presentContent.postDelayed(BroadcastMarqueeRunnable(this, 2), 2000)

            playSlideAnimation()

            return
        }
    }


    companion object {

        /**
         * Compared with fontStyle; 0 selects the layout that colours the gift text.
         */
        const val DEFAULT_VALUE = 0
    }
}

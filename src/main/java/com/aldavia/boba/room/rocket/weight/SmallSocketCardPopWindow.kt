/*
 * Shows a small floating card beside a target view, filled from a SmallRocketDataBean with the
 * user nick, level, diamond progress and a countdown. Callers set data through bind, which stores
 * bindData and writes the texts. They then call showAt, which sizes the card from bindData, picks
 * the left or right side of the target, positions the inner root and fades the whole view in.
 * fadeOut and dismissCard fade it out through a reusable animator, and positionCard repeats the
 * placement math for the last target using the cached width. The init block inflates the layout,
 * fails fast on missing children and orders the countdown texts by language.
 */
package com.aldavia.boba.room.rocket.weight

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.click.UiActionHandler
import app.svga.AdminItemListener
import app.util.recycler.isVisible
import app.util.recycler.setDebouncedClick
import app.util.recycler.show
import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.garlerix.model.Models
import ping.PingUtils
import ranking.RankingTouchListener
import rocket.SmallRocketDataBean
import statusbar.StatusBarUtils
import app.util.StringUtils
import views.ViewFinder

@SuppressLint("ClickableViewAccessibility")
class SmallSocketCardPopWindow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Last anchor passed to showAt, which positionCard reads again; with null, positionCard places
     * from screen point 0,0 with a target width of zero.
     */
    var targetView: View? = null

    private val binding: LayoutSmallRocketCardPopWindowBinding

    private val clRoot: ConstraintLayout
        get() = binding.clRoot
    private val imgCardBg: ImageView
        get() = binding.imgCardBg
    private val progressBar: ProgressBar
        get() = binding.pbSmallRocketProgress
    private val tvDownTime: TextView
        get() = binding.tvDownTime
    private val tvDownTimeDesc: TextView
        get() = binding.tvDownTimeDesc
    private val tvLevel: TextView
        get() = binding.tvSmallRocketLevel
    private val tvLevelDesc: TextView
        get() = binding.tvLevelDesc
    private val tvUserNick: TextView
        get() = binding.tvUserNick

    var fadeOutAnimator: ObjectAnimator? = null
    private var fadeInAnimator: ObjectAnimator? = null

    // 当前卡片宽度缓存
    private var cardWidth = 0

    // 是否为海外用户标志（语言既非CN也非TW）
    private val isOverseas: Boolean

    /**
     * Set by bind and read by updateCardWidth, so bind must run before showAt or the card keeps
     * its previous width (0 before any data arrives).
     */
    var bindData: SmallRocketDataBean? = null

    companion object {
        const val DEFAULT_OFFSET = 0

        // 定位卡片方法
        @JvmStatic
        fun SmallSocketCardPopWindow.positionCard() {
            // 获取目标View的屏幕坐标
            val location = IntArray(2)
            targetView?.getLocationOnScreen(location)

            val x: Int
            val y: Int

            // Same side rule as showAt, but this only moves clRoot; the background drawable and
            // nick margins keep whatever showAt last set.
            if (location[0] >= cardWidth + CommonUtils.dpToPx(context, 3.0f)) {
                // 目标左侧空间足够，显示在左侧
                x = location[0] - cardWidth - CommonUtils.threeDpToPx(context)
            } else {
                // 目标左侧空间不足，显示在右侧
                x = location[0] + (targetView?.width ?: 0) + CommonUtils.threeDpToPx(context)
            }


            // Y坐标为View顶部下移16dp
            y = location[1] + CommonUtils.dpToPx(context, 16.0f)

            // 设置位置
            clRoot.x = x.toFloat()
            // Screen Y minus the status bar height gives the root's y inside this layout, the same
            // as in showAt.
            clRoot.y = y.toFloat()- StatusBarUtils.getStatusBarHeight(context)

        }
    }


    init {
        LayoutInflater.from(context).inflate(R.layout.layout_small_rocket_card_pop_window, this)
        // 缺少必需的子View时抛出异常
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))
        // Each required child is looked up by id, and a missing one throws NullPointerException
        // naming the resource, so the layout file and this list must keep the same ids.
        binding = LayoutSmallRocketCardPopWindowBinding(
            this,
            ViewFinder.findChildViewById(R.id.cl_root, this) as ConstraintLayout?
                ?: missingView(R.id.cl_root),
            ViewFinder.findChildViewById(R.id.img_card_bg, this) as ImageView?
                ?: missingView(R.id.img_card_bg),
            ViewFinder.findChildViewById(R.id.pb_small_rocket_progress, this) as ProgressBar?
                ?: missingView(R.id.pb_small_rocket_progress),
            ViewFinder.findChildViewById(R.id.tv_down_time, this) as TextView?
                ?: missingView(R.id.tv_down_time),
            ViewFinder.findChildViewById(R.id.tv_down_time_desc, this) as TextView?
                ?: missingView(R.id.tv_down_time_desc),
            ViewFinder.findChildViewById(R.id.tv_level_desc, this) as TextView?
                ?: missingView(R.id.tv_level_desc),
            ViewFinder.findChildViewById(R.id.tv_small_rocket_level, this) as TextView?
                ?: missingView(R.id.tv_small_rocket_level),
            ViewFinder.findChildViewById(R.id.tv_user_nick, this) as TextView?
                ?: missingView(R.id.tv_user_nick)
        )

        // 设置为不可获取焦点
        isFocusable = false
        clRoot.setDebouncedClick(UiActionHandler(8, this@SmallSocketCardPopWindow, context))

        setOnTouchListener(
            RankingTouchListener(
                this@SmallSocketCardPopWindow,
                1
            )
        )
        // 初始化时根据语言设置布局
        if (StringUtils.equals(Models.lang,"CN",true)||StringUtils.equals(Models.lang,"TW",true)) {
            isOverseas = false
            // 国内用户布局调整
            (tvDownTime.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Assigning -1 clears the other start constraint (ConstraintLayout's unset value),
                // so only one start link remains; here the time sits at the nick's start and the
                // description follows it.
                startToStart = R.id.tv_user_nick
                startToEnd = -1
                marginStart = 0
            }

            (tvDownTimeDesc.layoutParams as ConstraintLayout.LayoutParams).apply {
                startToStart = -1
                startToEnd = R.id.tv_down_time
                // 4dp rounded to pixels: at density 2.75, 4*2.75+0.5 = 11.5, which truncates to
                // 11.
                marginStart = (4 * resources.displayMetrics.density + 0.5f).toInt()
            }
        } else {
            isOverseas = true
            (tvDownTime.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Overseas order is reversed: the description sits first at the nick's start and
                // the time follows it with the same 4dp gap.
                startToStart = -1
                startToEnd = R.id.tv_down_time_desc
                marginStart = (4 * resources.displayMetrics.density + 0.5f).toInt()
            }

            (tvDownTimeDesc.layoutParams as ConstraintLayout.LayoutParams).apply {
                startToStart = R.id.tv_user_nick
                startToEnd = -1
                marginStart = 0
            }
        }
    }

    /**
     * Width is updated first because both the side choice and x depend on cardWidth.
     */
    fun showAt(view: View) {
        targetView = view

        // 更新卡片宽度
        updateCardWidth()

        // 获取view在屏幕上的位置
        val location = IntArray(2)
        view.getLocationOnScreen(location)

        // 计算卡片位置
        val x: Int
        val y: Int
        // Example at density 3 for a full level, not overseas: cardWidth is 405, so a target at
        // x=500 takes the left side when 500 is at least 405 plus 3dp, and then x = 500 - 405 -
        // threeDpToPx.
        if (location[0] >= CommonUtils.dpToPx(context, 3.0f) + cardWidth) {
            // 目标左侧空间足够，显示在左侧
            x = location[0] - cardWidth - CommonUtils.threeDpToPx(context)
            // Left and right placement use different background drawables and mirrored nick
            // margins, 8/14dp here and 14/8dp on the right.
            binding.imgCardBg.setImageResource(R.drawable.pic_small_rocket_card_bg)
            // 调整昵称左右边距
            tvUserNick.layoutParams =
                (tvUserNick.layoutParams as ConstraintLayout.LayoutParams).apply {
                    marginStart = CommonUtils.dpToPx(context, 8.0f)
                    marginEnd = CommonUtils.dpToPx(context, 14.0f)
                }
        } else {
            // 目标左侧空间不足，显示在右侧
            x = location[0] + view.width + CommonUtils.threeDpToPx(context)
            binding.imgCardBg.setImageResource(R.drawable.pic_small_rocket_card_right_bg)
            tvUserNick.layoutParams =
                (tvUserNick.layoutParams as ConstraintLayout.LayoutParams).apply {
                    marginStart = CommonUtils.dpToPx(context, 14.0f)
                    marginEnd = CommonUtils.dpToPx(context, 8.0f)
                }
        }

        // Y坐标为View顶部下移16dp
        y = location[1] + CommonUtils.dpToPx(context, 16.0f)


        // 设置位置
        clRoot.x = x.toFloat()
        clRoot.y = y.toFloat() - StatusBarUtils.getStatusBarHeight(context)

        // The view is shown before the fade starts, so the alpha animation runs on a visible view.
        show(this)
        // 淡入动画
        if (fadeInAnimator?.isRunning != true) {
            // start() returns Unit, so the run block executes only when no animator exists yet;
            // later calls restart the same 100ms 0-to-1 alpha animator, and a fade-in that is
            // already running is left alone.
            fadeInAnimator?.start() ?: run {
                fadeInAnimator = ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f).apply {
                    duration = 100
                }
                fadeInAnimator?.start()
            }
        }
    }

    private fun updateCardWidth() {
        // With null bindData nothing changes, and cardWidth keeps its old value.
        bindData?.let {
            // 根据是否满级与语言计算卡片宽度
            val currentLevel = it.level
            // The level one below maxLevel counts as full, matching the test in bind.
            val maxLevel = it.maxLevel-1

            val density = context.resources.displayMetrics.density
            val density5 = 0.5f
            var width = when (currentLevel) {
                // Widths in dp are 185 (overseas) or 135 at full level, and 155 or 130 otherwise;
                // for example, 155dp at density 2 gives 310 + 0.5, which truncates to 310px.
                maxLevel -> if (isOverseas) 185f.times(density).plus(density5).toInt() else 135f.times(density).plus(density5).toInt()
                else -> if (isOverseas) 155f.times(density).plus(density5).toInt() else 130f.times(density).plus(density5).toInt()
            }

            // 更新cardWidth缓存
            cardWidth = width
            // 设置卡片背景宽度
            val layoutParams = imgCardBg.layoutParams
            // Only the background image is resized, while clRoot is positioned using this same
            // cached value.
            layoutParams.width = width
            imgCardBg.layoutParams = layoutParams
        }
    }

    /** Whether the card is on screen (RoomActivity closes it before opening a dialog). */
    fun isShowingSafe(): Boolean = isVisible()

    /** Fades the card out. */
    fun dismissCard() = fadeOut()

    fun fadeOut() {
        // 避免重复执行动画
        if (fadeOutAnimator?.isRunning == true) return
        // The listener is attached only when the animator is first built, so restarting it reuses
        // that listener without adding duplicates.
        fadeOutAnimator?.start() ?: run {
            // 创建带动画监听器的ObjectAnimator
            fadeOutAnimator = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0f).apply {
                duration =  100
                val listener = AdminItemListener(this@SmallSocketCardPopWindow, 3)
                addListener(listener)
            }
            fadeOutAnimator?.start()
        }
    }

    /**
     * downTime is in seconds and only drives the countdown text and its selected style.
     */
    fun bind(data: SmallRocketDataBean?,downTime: Long){
        bindData = data
        // While hidden, the width is left for showAt to compute; while shown, it is refreshed at
        // once, but the card is not repositioned here.
        if(isVisible(this)){
            updateCardWidth()
        }
        data?.apply {
            tvUserNick.text = nickName
            // 更新等级信息
            val currentLevel = level
            // maxLevel-1 serves both as the full-level test and as the shown denominator; for
            // example, maxLevel 6 shows level 5 as "5/5" with the full tips.
            val maxLevel = maxLevel-1
            val current = levelDiamondNum
            val total = levelDiamondTotalNum
            // remaining is the only format argument for both tip strings; for example, current 30
            // of total 120 leaves 90, and the progress bar below becomes 30/120*100 = 25.
            val remaining = total - current
            // 根据是否满级设置等级描述
            if (currentLevel == maxLevel) {
                tvLevelDesc.text= Html.fromHtml(PingUtils.getFormattedString(R.string.string_level_full_tips, arrayOf<Any>(remaining)))
            } else {
                tvLevelDesc.text= Html.fromHtml(PingUtils.getFormattedString(R.string.string_level_update_tips, arrayOf<Any>(remaining)))
            }
            tvLevel.text = "$currentLevel/$maxLevel"
            // 设置进度百分比
            progressBar.progress = ((current.toFloat() / total) * 100).toInt()

            // downTime为秒数，转换为分:秒格式

            val formattedTime = when {
                // Zero or negative seconds show 00:00, and under a minute only the seconds are
                // padded, so 45 becomes 00:45.
                downTime < 1 -> "00:00"
                downTime < 60 -> String.format("00:%02d", downTime)
                else -> {
                    // Minutes are not capped at 59, so 125 becomes 02:05 and 3600 becomes 60:00.
                    val minutes = downTime / 60
                    val seconds = downTime % 60
                    String.format("%02d:%02d", minutes, seconds)
                }
            }

            // 更新倒计时，当倒计时<=30秒时设置特殊样式
            updateDownTime(downTime, formattedTime)
        }
    }

    /**
     * 处理倒计时更新和样式
     * @param downTimeSeconds 倒计时总秒数
     * @param downTimeStr 格式化后的时间文本
     */
    fun updateDownTime(downTimeSeconds: Long, downTimeStr: String) {

        // The selected state flips only when the countdown crosses the 30-second mark (30 itself
        // counts as selected), so repeated ticks on the same side leave the view untouched.
        tvDownTime.text = downTimeStr

        // 当倒计时小于等于30秒时设置特殊样式
        if (downTimeSeconds <= 30 && !tvDownTime.isSelected) {
            tvDownTime.isSelected = true
        } else if (downTimeSeconds > 30 && tvDownTime.isSelected) {
            tvDownTime.isSelected = false
        }
    }



    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // 移除动画监听器并取消动画
        fadeOutAnimator?.removeAllListeners()
        // Listeners are removed and the animator is dropped, so the next fadeOut builds a new one
        // with a fresh listener; fadeInAnimator is only cancelled and is reused later.
        fadeOutAnimator?.cancel()
        fadeOutAnimator = null
        fadeInAnimator?.cancel()
    }
}

/*
 * Shows one small rocket: a circular avatar, a level image, a countdown label, a new-round badge
 * and, from level 4 up, a looping video with a shake on the inner root. bind() fills all of these
 * from a SmallRocketDataBean and runs a once-a-second countdown; when it ends, or when the time is
 * already zero or less, it calls listener.onRocketExpired. The view is its own touch listener: it
 * follows the finger inside a safe area and, on release, reports either a click or a drag to the
 * same listener. Detaching from the window cancels the countdown, the shake, the badge fade and
 * the video.
 */
package com.aldavia.boba.room.rocket.weight

import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.aldavia.boba.R
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.util.ScaleType
import views.ViewFinder
import app.rocket.anim.RocketListener
import app.rocket.anim.RocketOriginResetListener
import app.rocket.anim.RocketVideoListener
import app.svga.AdminItemListener
import app.util.recycler.show
import app.util.recycler.hide
import app.util.recycler.isVisible
import rocket.SmallRocketDataBean
import statusbar.StatusBarUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlin.math.abs
import kotlin.math.max

/****
 * 小火箭
 ****/
class SmallRocketView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr), View.OnTouchListener {

    // 加载布局并查找子控件，缺少控件时抛出异常
    private val binding: LayoutSmallRocketBinding = run {
        // Inflates into this FrameLayout, then looks up each child in turn. viewId always holds
        // the id being looked up, so the exception below names the first id that is missing.
        LayoutInflater.from(context).inflate(R.layout.layout_small_rocket, this)
        var viewId = R.id.av_small_rocket
        val avSmallRocket = ViewFinder.findChildViewById(viewId, this) as AnimView?
        if (avSmallRocket != null) {
            viewId = R.id.cl_root
            val clRoot = ViewFinder.findChildViewById(viewId, this) as ConstraintLayout?
            if (clRoot != null) {
                viewId = R.id.img_new_round
                val imgNewRound = ViewFinder.findChildViewById(viewId, this) as ImageView?
                if (imgNewRound != null) {
                    viewId = R.id.img_small_rocket
                    val imgSmallRocket = ViewFinder.findChildViewById(viewId, this) as ImageView?
                    if (imgSmallRocket != null) {
                        viewId = R.id.img_user_avatar
                        val imgUserAvatar = ViewFinder.findChildViewById(viewId, this) as ImageView?
                        if (imgUserAvatar != null) {
                            viewId = R.id.tv_down_time
                            val tvDownTime = ViewFinder.findChildViewById(viewId, this) as TextView?
                            if (tvDownTime != null) {
                                return@run LayoutSmallRocketBinding(
                                    this,
                                    avSmallRocket,
                                    clRoot,
                                    imgNewRound,
                                    imgSmallRocket,
                                    imgUserAvatar,
                                    tvDownTime
                                )
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(viewId))
    }

    /**
     * Shake for level 4 and up. It is assigned only while null, so it is built once and afterwards
     * only restarted or cancelled.
     */
    private var animatorSet: AnimatorSet? = null
    /**
     * Fade-out of the new-round badge. It is nulled on detach, so the next new-round bind builds a
     * fresh one.
     */
    private var newRoundAnimator: ObjectAnimator? = null

    /**
     * Gets onRocketExpired from bind and from the countdown, and onRocketClicked or
     * onRocketDragged when a touch is released.
     */
    public var listener: RocketListener? = null
    /**
     * Countdown of the latest bind. It is cancelled before a new one starts, so only one countdown
     * runs at a time.
     */
    private var countDownJob: Job? = null

    //初始位置
    var originX: Float = 0f
    /**
     * Read in init, where both still hold 0 because nothing can have set them yet.
     */
    var originY: Float = 0f

    /**
     * Raw screen position at ACTION_DOWN, used to tell a click (under 10 px of movement) from a
     * drag.
     */
    private var downRawX = 0
    private var downRawY = 0
    /**
     * Distance from the finger to the view's top-left corner at ACTION_DOWN. It keeps the grab
     * point under the finger while dragging; the Y offset also includes the status bar height.
     */
    private var touchOffsetX = 0
    private var touchOffsetY = 0

    //屏幕宽度
    private val screenWidth: Int
    //屏幕高度
    private val screenHeight: Int
    //安全区域
    private val safeArea: Rect

    /**
     * Previous bean, kept only to skip reloading an avatar whose URL has not changed.
     */
    private var lastBean: SmallRocketDataBean? = null
    /**
     * Seconds left. The running flow reads and decrements this field, and a click reports its
     * current value.
     */
    var countDownTime: Long = 300

    /**
     * 绑定数据
     */
    fun bind(bean: SmallRocketDataBean) {
        // Does nothing while the host Activity is finishing, so no image load or animation is
        // started for a closing screen.
        if (context != null && !((context is Activity) && (context as Activity).isFinishing)) {
            // On the first bind lastBean is null, so the old URL compares as null; after that, an
            // unchanged URL keeps the image already loaded.
            if (lastBean?.avatarUrl != bean.avatarUrl) {
                val requestOptions = RequestOptions()
                    .transform(CircleCrop())
                Glide.with(this)
                    .load(bean.avatarUrl)
                    .placeholder(R.drawable.icon_small_rocket_user)
                    .apply(requestOptions)
                    .into(mImgUserAvatar)
            }
            if (bean.isNewRound) {
                show(mImgNewRound)
                // A badge fade that has already started is left alone, so new-round binds that
                // repeat do not reset its 60 s delay. start() on a stored animator returns Unit,
                // so the elvis branch runs only when no animator exists; that branch builds the
                // 200 ms fade and stores it.
                if (newRoundAnimator?.isStarted != true) {
                    newRoundAnimator?.start() ?: ObjectAnimator.ofFloat(
                        mImgNewRound, View.ALPHA, 1.0f, 0.0f
                    ).setDuration(200).apply {
                        startDelay = 60000
                        addListener(AdminItemListener(this@SmallRocketView, 2))
                        start()
                        newRoundAnimator = this
                    }
                }
            }
            // The bean is set as the tag on both this view and clRoot, so code holding either view
            // can read the data it shows.
            setTag(bean)
            clRoot.tag = bean
            lastBean = bean
            // Resets the shared counter before a new flow starts reading it.
            countDownTime = bean.countDownTime
            // A time of zero or less expires at once and starts no countdown. The old countdown is
            // cancelled first so that it cannot report a second expiry.
            if (bean.countDownTime <= 0) {
                countDownJob?.cancel()
                listener?.onRocketExpired(this)
            } else {
                countDownJob?.cancel()
                val onFinish: () -> Unit = {
                    listener?.onRocketExpired(this)
                }
                val onTick: (Long) -> Unit = {
                    mTvDownTime.text = it.toString()
                }
                // 倒计时，每秒刷新一次剩余时间
                countDownJob = flow<Unit> {
                    // Example: starting from 3, the label shows 3, 2 and 1, one second apart, and
                    // the loop ends about three seconds after launch; the label never shows 0.
                    while (countDownTime > 0) {
                        onTick(countDownTime)
                        delay(1000)
                        countDownTime--
                    }
                }.flowOn(Dispatchers.Main)
                    .onCompletion { cause ->
                        if (cause == null) {
                            // Runs only on normal completion. A cancel from a later bind or from
                            // detach completes with a CancellationException, so no expiry is
                            // reported.
                            onFinish()
                        }
                    }
                    .launchIn(CoroutineScope(Dispatchers.Main))
                val level = bean.level
                // Below level 4 a still image is used, and the video and the shake are stopped and
                // hidden. Levels 1 to 3 each pick a drawable; any other level under 4 keeps the
                // current image.
                if (level < 4) {
                    show(mImgSmallRocket)
                    mAvSmallRocket.stopPlay()
                    animatorSet?.cancel()
                    hide(mAvSmallRocket)
                    when (level) {
                        1 -> mImgSmallRocket.setImageResource(R.drawable.icon_small_rocket_1)
                        2 -> mImgSmallRocket.setImageResource(R.drawable.icon_small_rocket_2)
                        3 -> mImgSmallRocket.setImageResource(R.drawable.icon_small_rocket_3)
                    }
                } else {
                    // Runs only while the video is hidden, so binding a rocket that is already at
                    // level 4 again does not restart playback or the shake.
                    if (!isVisible(mAvSmallRocket)) {
                        mImgSmallRocket.setImageResource(R.drawable.icon_small_rocket_4)
                        show(mAvSmallRocket)
                        mAvSmallRocket.startPlay(context.assets, "small_rocket.mp4")
                        // This returns from bind itself, not just from this block; every other
                        // step of bind has already run by this point.
                        if (animatorSet?.isRunning == true) return
                        animatorSet?.start() ?: run {
                            // These offsets are scaled by 1.5 below, so X goes 0, -3.75, 2.25, -3,
                            // 0 px and Y goes 0, 9, 0.75, 1.5, 0 px at quarter steps of each 667
                            // ms cycle. Each cycle ends where it began, so the repeats join up.
                            val xPositions = floatArrayOf(0f, -2.5f, 1.5f, -2.0f, 0f)
                            val yPositions = floatArrayOf(0f, 6f, 0.5f, 1.0f, 0f)
                            animatorSet = AnimatorSet()
                            animatorSet?.playTogether(
                                ObjectAnimator.ofPropertyValuesHolder(
                                    clRoot,
                                    PropertyValuesHolder.ofKeyframe(
                                        View.TRANSLATION_X,
                                        Keyframe.ofFloat(0f, xPositions[0] * 1.5f),
                                        Keyframe.ofFloat(0.25f, xPositions[1] * 1.5f),
                                        Keyframe.ofFloat(0.5f, xPositions[2] * 1.5f),
                                        Keyframe.ofFloat(0.75f, xPositions[3] * 1.5f),
                                        Keyframe.ofFloat(1f, xPositions[4] * 1.5f)
                                    )
                                ).apply {
                                    // Both animators repeat forever, so only a cancel from a bind
                                    // below level 4 or from detach stops the shake.
                                    repeatCount = Animation.INFINITE
                                    duration = 667
                                },
                                ObjectAnimator.ofPropertyValuesHolder(
                                    clRoot,
                                    PropertyValuesHolder.ofKeyframe(
                                        View.TRANSLATION_Y,
                                        Keyframe.ofFloat(0f, yPositions[0] * 1.5f),
                                        Keyframe.ofFloat(0.25f, yPositions[1] * 1.5f),
                                        Keyframe.ofFloat(0.5f, yPositions[2] * 1.5f),
                                        Keyframe.ofFloat(0.75f, yPositions[3] * 1.5f),
                                        Keyframe.ofFloat(1f, yPositions[4] * 1.5f)
                                    )
                                ).apply {
                                    repeatCount = Animation.INFINITE
                                    duration = 667
                                })
                            animatorSet?.start()
                        }
                    }
                }
            }
        }
    }

    /**
     * Stops everything bind started. The badge animator loses its listeners before cancel, so
     * AdminItemListener gets no callbacks, and it is nulled so that it will be rebuilt.
     * animatorSet is kept, and a later level-4 bind restarts it.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animatorSet?.cancel()
        countDownJob?.cancel()
        mAvSmallRocket.stopPlay()
        newRoundAnimator?.removeAllListeners()
        newRoundAnimator?.cancel()
        newRoundAnimator = null
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // A null event reads as position 0; its action matches no branch, so it reaches return
        // true.
        val rawX: Int = event?.rawX?.toInt() ?: 0
        val rawY: Int = event?.rawY?.toInt() ?: 0
        when (event?.action) {
            //手指按下
            MotionEvent.ACTION_DOWN -> {
                // 计算初始的点击位置
                downRawX = rawX
                downRawY = rawY
                // 获取控件在屏幕上的位置
                val location = IntArray(2)
                getLocationOnScreen(location)
                touchOffsetX = rawX - location[0]
                // Because the status bar height is added here, the y set during a drag is the
                // view's screen top, moved with the finger, minus the status bar height.
                touchOffsetY = rawY - location[1] + StatusBarUtils.getStatusBarHeight(context)
                // Raises this rocket above its siblings so that it is drawn over them while it is
                // dragged.
                bringToFront()
            }
            //手指移动
            MotionEvent.ACTION_MOVE -> {
                val disX = abs(downRawX - rawX)
                val disY = abs(downRawY - rawY)

                // Movement under 10 px on both axes still counts as a possible tap, so the view
                // does not jitter before a drag begins.
                if (max(disX, disY) < 10) {
                    return true
                }
                // Clamps to the safe area. Its left and right are 0, so x stays within 0 to
                // screenWidth - clRoot.width. Example: with a 1080 px screen and a 200 px root, x
                // = 950 becomes 880.
                var x = rawX - touchOffsetX
                if (x <= safeArea.left) {
                    x = safeArea.left
                } else if (x + clRoot.width >= screenWidth - safeArea.right) {
                    x = screenWidth - clRoot.width - safeArea.right
                }
                // At density 2 the safe top is 66 px and the safe bottom is 120 px, so y stays
                // within 66 to screenHeight - clRoot.height - 120.
                var y = rawY - touchOffsetY
                if (y <= safeArea.top) {
                    y = safeArea.top
                } else if (y + clRoot.height >= screenHeight - safeArea.bottom) {
                    y = screenHeight - clRoot.height - safeArea.bottom
                }
                this.x = x.toFloat()
                this.y = y.toFloat()
            }
            MotionEvent.ACTION_UP -> {
                val disX = abs(downRawX - rawX)
                val disY = abs(downRawY - rawY)
                // Uses the same 10 px rule as ACTION_MOVE, measured from down to up. Down at (100,
                // 200) and up at (105, 203) is a 5 px move, so it counts as a click and carries
                // the seconds left.
                if (max(disX, disY) < 10) {
                    listener?.onRocketClicked(this, countDownTime)
                } else {
                    listener?.onRocketDragged(this)
                }
            }
        }
        // Always consumes the event, so this view keeps receiving the whole gesture.
        return true
    }

    private val clRoot: ConstraintLayout
        get() = binding.clRoot

    private val mAvSmallRocket: AnimView
        get() = binding.avSmallRocket

    private val mImgNewRound: ImageView
        get() = binding.imgNewRound

    private val mImgSmallRocket: ImageView
        get() = binding.imgSmallRocket

    private val mImgUserAvatar: ImageView
        get() = binding.imgUserAvatar

    val mTvDownTime: TextView
        get() = binding.tvDownTime

    /** The static rocket image, which the video listener hides while the video plays. */
    val imgSmallRocket: ImageView
        get() = binding.imgSmallRocket

    /**
     * Runs after binding and the fields above are initialized, so the child views already exist
     * here.
     */
    init {
        // Safe-area insets are converted from dp to px by adding 0.5 and truncating: 33 dp at the
        // top, 60 dp at the bottom and none at the sides.
        val density = context.resources.displayMetrics.density
        //安全区域
        safeArea = Rect(0, (33f * density + 0.5f).toInt(), 0, (60f * density + 0.5f).toInt())
        //屏幕宽度
        screenWidth = context.resources.displayMetrics.widthPixels
        //屏幕高度
        screenHeight = context.resources.displayMetrics.heightPixels

        // A view that has just been constructed has not been laid out yet, so the origin is
        // normally applied by RocketOriginResetListener once layout happens.
        if (isLaidOut && !isLayoutRequested) {
            x = originX
            y = originY
        } else {
            addOnLayoutChangeListener(RocketOriginResetListener(this))
        }
        setOnTouchListener(this)
        mAvSmallRocket.apply {
            setScaleType(ScaleType.CENTER_CROP)
            setLoop(Int.MAX_VALUE) //设置循环播放视频次数
            setAnimListener(RocketVideoListener(this@SmallRocketView, this@apply))
        }
    }
}

/*
 * Draws a radar-style graphic: a background bitmap, translucent lilac circles whose radii come
 * from radiusArray, then a foreground bitmap rotated by msetOffDegrees. onLayout sets up
 * everything that depends on size: maxRadius, both bitmaps scaled to the view, and a looping
 * ValueAnimator from minRadius to maxRadius whose update listener is an AnimationUpdater. Drawing
 * needs onLayout to have run first, because onDraw reads overscanBitmapBg with !!. Attaching
 * restarts the kept animator and detaching cancels it.
 */
package com.aldavia.boba.home.hall.match

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import app.ui.AnimationUpdater
import com.aldavia.boba.R
import kotlin.math.min

class RadarRadiusView @JvmOverloads constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0,
                ) : View(context, attrs, defStyleAttr, defStyleAttr) {

    /** 最大的半径 */
    var maxRadius = 0

    /**  水波动画 单位偏移半径**/
    var offsetRadiusUnit = 0

    /**
     * 初始半径
     */
    var minRadius = 20

    /**
     * 新半径
     */
    var newRadius = minRadius

    /**
     * 水波的条数
     */
    var mCount = 4

    /**
     * 传递一个 持续时间
     */
    var delayMilliseconds = 4000

    var overscanBitmap:Bitmap? = null

    var overscanBitmapBg:Bitmap? = null

    private var rippleAnimator: ValueAnimator? = null

    var msetOffDegrees = 0f

    /**
     * 记录水纹半径的可变数组
     */
    var radiusArray = arrayOfNulls<Int>(0)

    init {
        // The ripple_count and ripple_delay_milliseconds attributes override the defaults of 4 and
        // 4000. radiusArray is sized only after the count is read, and every slot starts as null.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RadarRadiusView, defStyleAttr, 0)
        mCount = typedArray.getInt(
            R.styleable.RadarRadiusView_ripple_count,
            mCount
        )
        radiusArray = arrayOfNulls(mCount)
        delayMilliseconds = typedArray.getInt(R.styleable.RadarRadiusView_ripple_delay_milliseconds, delayMilliseconds)
        typedArray.recycle()
    }

    /**
     * Two-pass decode. The first pass reads only the image size. The second pass decodes with a
     * sample size. A matrix then scales the image so the side facing the view's shorter side
     * matches it exactly. Example: a 1000 px tall image in a 600x400 view gives a ratio of 2.5 and
     * a sample size of 2. The decode is 500 px tall, the scale is 0.8, and the result is 400 px
     * tall.
     */
    fun loadScaledBitmap(drawId:Int, width:Int, height:Int):Bitmap {

        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true // 只拿边界
        BitmapFactory.decodeResource(context.resources, drawId, options)
        val wr = if (width >= height) {
            options.outHeight.toFloat() / height.toFloat()
        } else {
            options.outWidth.toFloat() / width.toFloat()
        }
        // The ratio is truncated to Int. BitmapFactory treats values below 1 as 1 and rounds other
        // values down to a power of two.
        options.inSampleSize = wr.toInt()

        options.inJustDecodeBounds = false // 需要真实加载图片
        val bitmapTmp = BitmapFactory.decodeResource(context.resources, drawId, options)
        // 用矩阵进行微调
        val matrix = Matrix()
        val sfactor = if (width >= height) {
            height.toFloat() / bitmapTmp.height.toFloat()
        } else {
            width.toFloat() / bitmapTmp.width.toFloat()
        } // 用短的边/图片对应边长度
        matrix.postScale(sfactor, sfactor)
        // 根据矩阵缩放图片，生成比例恰好的bitmap
        return Bitmap.createBitmap(bitmapTmp, 0, 0, bitmapTmp.width, bitmapTmp.height, matrix, true)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        /**
         * 散的再圆、再大,alpha越低
         * radiusArray[index]会有null
         * */
        val centerX = maxRadius.toFloat()
        // The centre is (maxRadius, maxRadius), which is the middle of the top-left square of side
        // min(width, height).
        val centerY = maxRadius.toFloat()

        //画底图
        val bg = overscanBitmapBg!!
        val bgLeft = centerX - bg.width / 2
        val bgTop = centerY - bg.height / 2
        canvas.drawBitmap(bg, bgLeft, bgTop, Paint())

        radiusArray.forEach { radius ->
            if (radius != null) {
                val rippleRadius = radius.toFloat()
                val paint = Paint()
                paint.color = Color.parseColor("#bca9ea")
                // Alpha falls linearly from mCount*13 at radius 0. With mCount 4, minRadius 20 and
                // maxRadius 220, a radius of 120 gives 52 - (120/200*52 → 31) = 21.
                val alphaBase = mCount * 13
                paint.alpha =
                    alphaBase - (rippleRadius / (maxRadius - minRadius) * alphaBase).toInt()
                canvas.drawCircle(centerX, centerY, rippleRadius, paint)
            }
        }

        overscanBitmap?.let {
            // The canvas is rotated only after the background and circles are drawn, so only the
            // foreground bitmap turns. It turns by -90 degrees minus msetOffDegrees.
            canvas.rotate(-90- msetOffDegrees, centerX, centerY);
            val left = centerX - it.width / 2
            val top = centerY - it.height / 2
            canvas.drawBitmap(it, left, top, Paint())
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }


    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // 水波最大半径取 横向宽度/纵向高度 的最小值
        maxRadius = (min(width, height)) / 2

        // This uses integer division. For example, (220 - 20) / 4 = 50.
        offsetRadiusUnit = (maxRadius - minRadius) / (mCount)
        // Every layout pass cancels the previous animator before building a new one, so only one
        // keeps running. The new one loops from minRadius to maxRadius once every
        // delayMilliseconds at constant speed.
        rippleAnimator?.cancel()
        val animator = ValueAnimator.ofFloat(minRadius.toFloat(), maxRadius.toFloat())
        animator.duration = delayMilliseconds.toLong()
        animator.repeatCount = ValueAnimator.INFINITE
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener(AnimationUpdater(2, this))
        animator.start()
        rippleAnimator = animator

        // Both bitmaps are decoded again on each layout pass, using the current width and height.
        overscanBitmap = loadScaledBitmap(R.drawable.overscan_icon, width, height)
        overscanBitmapBg = loadScaledBitmap(R.drawable.overscan_icon_bg, width, height)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This restarts the animator kept from the last layout. Nothing starts before the first
        // layout.
        rippleAnimator?.start()
    }

    override fun onDetachedFromWindow() {
        // Cancelling before super stops animation updates once the view leaves the window.
        rippleAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}

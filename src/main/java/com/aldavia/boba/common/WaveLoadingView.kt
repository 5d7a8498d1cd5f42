/*
 * Draws a circular loading indicator filled with two animated waves whose level rises with a
 * 0..100 progress value. `onSizeChanged` records the size and the largest centred circle, and
 * `onDraw` fills that circle with a translucent black backdrop and clips to it. It then draws two
 * phase-shifted wave paths filled down to the bottom edge. `setLoadingProgress` must be called to
 * start the single repeating animator, whose ticks shift the waves sideways and copy the target
 * progress into `progress`. Attach and detach restart and cancel that animator.
 */
package com.aldavia.boba.common

import util.LocaleUtils

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import com.aldavia.boba.R

class WaveLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = DEFAULT_VALUE) : View(context, attrs, defStyleAttr) {
    private val firstWavePaint: android.graphics.Paint
    private val secondWavePaint: android.graphics.Paint
    private val shadowPaint: android.graphics.Paint

    private val firstWavePath: android.graphics.Path
    private val secondWavePath: android.graphics.Path

    private var startPoint: android.graphics.Point

    /**
     * This `width`/`height` pair shadows View's own properties inside the class and holds 0 until
     * `onSizeChanged` runs.
     */
    private var width: Int = 0
    private var height: Int = 0
    /**
     * Distance of the wave baseline above the bottom edge, recomputed from `progress` on every
     * draw.
     */
    var position: Float = 0f
    /**
     * Horizontal shift of both waves, driven from 0 to `waveWidth` by the animator.
     */
    var waveOffset: Int = 0
    val oneDp: Int
    private val waveWidth: Int
    private val waveAmplitude: Int

    var cx = 0f
    var cy = 0f
    var radius = 0f

    var progressAnimator: ValueAnimator? = null
    /**
     * `progress` is what gets drawn, and it only takes the value of `targetProgress` on an
     * animator tick.
     */
    var progress = 0f
    var targetProgress = 0f

    companion object {
        const val DEFAULT_VALUE = 0
    }


    init {
        startPoint = Point(0, 0)
        oneDp = LocaleUtils.dpToPx(1)

        firstWavePaint = Paint()
        firstWavePaint.isAntiAlias = true
        firstWavePaint.isDither = true
        firstWavePaint.color = context.resources.getColor(R.color.wavel_first)
        firstWavePaint.style = Paint.Style.FILL
        firstWavePaint.alpha = 200

        secondWavePaint = Paint()
        secondWavePaint.isAntiAlias = true
        secondWavePaint.isDither = true
        secondWavePaint.color = context.resources.getColor(R.color.wavel_second)
        secondWavePaint.style = Paint.Style.FILL
        secondWavePaint.alpha = 160

        shadowPaint = Paint()
        shadowPaint.isAntiAlias = true
        shadowPaint.isDither = true
        shadowPaint.color = Color.BLACK
        shadowPaint.style = Paint.Style.FILL
        shadowPaint.alpha = 102

        firstWavePath = Path()
        secondWavePath = Path()
        waveAmplitude = LocaleUtils.dpToPx(10)
        waveWidth = LocaleUtils.dpToPx(100)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val progress = progress / 100
        // The extra half amplitude lets the crests clear the top at 100; for example, height 200
        // with amplitude 20 at 50% gives 0.5 × 210 = 105, so the baseline sits at y = 95.
        position = progress * (height + waveAmplitude / 2)

        firstWavePath.reset()
        firstWavePath.addCircle(cx, cy, radius, Path.Direction.CW)
        firstWavePath.close()
        canvas.drawPath(firstWavePath, shadowPaint)
        // The clip stays in force after `firstWavePath` is reset below, so both waves are trimmed
        // to the circle.
        canvas.clipPath(firstWavePath)

        firstWavePath.reset()
        secondWavePath.reset()
        firstWavePath.moveTo((-waveWidth + waveOffset).toFloat(),(height - position))
        // The second wave starts a quarter wavelength further left, so its crests sit out of step
        // with the first wave's.
        secondWavePath.moveTo((-waveWidth + waveOffset).toFloat() - waveWidth / 4, (height - position))


        // Each pass adds one full wavelength made of a crest and a trough, starting one wavelength
        // left of the view so the offset shift never exposes a gap.
        var i: Int = -waveWidth
        while (i < getWidth() * 2 / 3 + waveWidth) {
            // A quadratic curve peaks at half its control offset, so the crests and troughs reach
            // ± `waveAmplitude` / 2.
            firstWavePath.rQuadTo(waveWidth / 4f, (-waveAmplitude).toFloat(), waveWidth / 2f, 0f)
            firstWavePath.rQuadTo(waveWidth / 4f, waveAmplitude.toFloat(), waveWidth / 2f, 0f)
            secondWavePath.rQuadTo(waveWidth / 4f, (-waveAmplitude).toFloat(), waveWidth / 2f, 0f)
            secondWavePath.rQuadTo(waveWidth / 4f, waveAmplitude.toFloat(), waveWidth / 2f, 0f)
            i += waveWidth
        }


        // Running down to the bottom corners and closing turns the wave line into a region filled
        // from the wave to the bottom edge.
        firstWavePath.lineTo(width.toFloat(), height.toFloat())
        firstWavePath.lineTo(0f, height.toFloat())
        secondWavePath.lineTo(width.toFloat(), height.toFloat())
        secondWavePath.lineTo(0f, height.toFloat())
        firstWavePath.close()
        secondWavePath.close()
        canvas.drawPath(firstWavePath, firstWavePaint)
        canvas.drawPath(secondWavePath, secondWavePaint)
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val startPoint = Point(w, h)
        width = startPoint.x
        height = startPoint.y
        // The radius is half the shorter side; for example, 300×200 gives radius 100 centred at
        // (150, 100).
        radius =
            (if (width > height) height else width).div(2f)
        cx = width / 2f
        cy = height / 2f
    }


    /**
     * 设置加载进度
     *
     * @param pro Int
     */
    fun setLoadingProgress(pro: Int) {
        // Values below 100 make the view visible, while 100 or more leaves visibility as it is.
        if (pro < 100) {
            this.visibility = VISIBLE
        }
        targetProgress = pro.toFloat()
        // Only the first call creates and starts the animator; later calls just update
        // `targetProgress`, which the next tick picks up.
        if (progressAnimator == null) {
            // One full wavelength of offset every 2 s, repeated forever; shifting by exactly one
            // wavelength looks identical, so the loop shows no jump.
            progressAnimator = ValueAnimator.ofInt(0, waveWidth)
            progressAnimator!!.duration = 2000
            progressAnimator!!.repeatCount = ValueAnimator.INFINITE
            progressAnimator!!.interpolator = LinearInterpolator()
            progressAnimator!!.addUpdateListener { animation ->
                this.waveOffset = animation.animatedValue as Int
                this.progress = targetProgress
                this.invalidate()
            }
            progressAnimator!!.start()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The `== false` test skips a null animator and restarts one cancelled by an earlier
        // detach.
        if (progressAnimator?.isStarted == false) {
            progressAnimator?.start()
        }
    }

    override fun onDetachedFromWindow() {
        progressAnimator?.cancel()
        super.onDetachedFromWindow()
    }
}

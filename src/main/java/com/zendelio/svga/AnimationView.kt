/*
 * Plays a Movie inside an image view by driving its frame index with an integer ValueAnimator.
 * Each animator tick sets currentFrame, which invalidates the view, and onDraw asks the movie to
 * draw that frame. Callers load a movie with loadMovie, then set up the animator with
 * prepareAnimator or start it with start2. Detaching pauses the animator, releases the movie and
 * clears the handlers. A later attach reloads from the stored file and version and resumes. When
 * clearsAfterStop is set, the listener releases the movie as the animation ends or is cancelled.
 */
package com.zendelio.svga

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.StaticLayout
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import com.keeplove.ala.R
import logging.Logger

class AnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    var wasDetached = false
    var startHandler: (() -> Unit)? = null
    var finishHandler: (() -> Unit)? = null
    var oomErrorHandler:(()->Unit)? = null
    var file: String? = null
        private set
    var version: Int = 0
        private set
    var loopCount = 0
        private set
    var autoPlay = false
    private var movie: Movie? = null
    var clearsAfterStop = true

    var currentFrame: Int = -1
        set(value) {
            // Ticks that land on the same frame are skipped here, so they cause no redraw.
            if (field == value) return

            field = value
            invalidate()
        }

    /**
     * Created lazily on first use; the 0..0 range is only a placeholder that setIntValues
     * replaces.
     */
    private val animator by lazy {
        ValueAnimator.ofInt(0, 0).apply {
            // A non-Int animated value falls back to frame 0.
            addUpdateListener { this@AnimationView.currentFrame = (it.animatedValue as? Int) ?: 0 }
            addListener(AnimatorListenerAdapter(this@AnimationView))
        }
    }



    // ValueAnimator.getDurationScale is looked up reflectively; falls back to 1 when unavailable
    private val animatorScale: Float
        get() = try {
            // Durations below are divided by this scale, so the animation keeps its real-time
            // length when the system scales animator durations.
            animator.javaClass.getMethod("getDurationScale").invoke(animator) as? Float ?: 1f
        } catch (e: Exception) {
            1f
        }

    init {
        attrs?.let { readAttributes(it) }
    }


    fun readAttributes(attrs: AttributeSet) {
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.AnimationView, 0, 0)

        loopCount = array.getInt(R.styleable.AnimationView_loopCount, 0)
        clearsAfterStop = array.getBoolean(R.styleable.AnimationView_clearsAfterStop, true)
        // Once XML attributes are present, autoPlay defaults to true, even though the property
        // starts out false.
        autoPlay = array.getBoolean(R.styleable.AnimationView_autoPlay, true)
        array.recycle()
    }


    fun loadMovie(file: String, version: Int): Movie? {
        this.file = file
        this.version = version
        movie?.release()
        movie = Movie(file, version)
        return movie
    }

    fun prepareAnimator() {
        // With no movie or no frame count, a single frame is assumed, so endFrame is 0.
        val endFrame = (movie?.getInfo()?.frames ?: 1) - 1
        animator.setIntValues(0, endFrame)
        animator.interpolator = LinearInterpolator()
        // Example: 30 frames at 15 fps gives endFrame 29 and 30*1000/15 = 2000 ms; with a scale of
        // 0.5 that becomes 4000 ms.
        animator.duration = ((endFrame + 1) * 1000L / (movie?.getInfo()?.fps ?: 1) / animatorScale).toLong()
        // A loopCount of 3 gives repeatCount 2, so three plays in all; zero or a negative count
        // loops forever.
        animator.repeatCount = if (loopCount <= 0) ValueAnimator.INFINITE else loopCount - 1
        // Configured exactly as start2 does, but left paused instead of started.
        animator.pause()
    }

    fun putBitmap(key: String, bitmap: Bitmap) {
        movie?.putBitmap(key, bitmap)
    }

    fun putTextLayout(key: String, layout: StaticLayout) {
        movie?.putTextLayout(key, layout)
    }

    fun start2() {
        val endFrame = (movie?.getInfo()?.frames ?: 1) - 1
        animator.setIntValues(0, endFrame)
        animator.interpolator = LinearInterpolator()
        animator.duration = ((endFrame + 1) * 1000L / (movie?.getInfo()?.fps ?: 1) / animatorScale).toLong()
        animator.repeatCount = if (loopCount <= 0) ValueAnimator.INFINITE else loopCount - 1
        animator.start()
        // Logs the frame count (endFrame + 1) rather than the last frame index.
        Logger.info(TAG, "endFrame=${endFrame + 1} duration=${animator.duration}")
    }

    fun cancelAnimator() {
        animator.cancel()
    }

    fun updateLoopCount(count: Int) {
        loopCount = count
        // Also takes effect on an animator that is already running.
        animator.repeatCount = if (loopCount <= 0) ValueAnimator.INFINITE else loopCount - 1
    }

    fun reset() {
        cancelAnimator()
        releaseMovie()
    }

    fun releaseMovie() {
        movie?.release()
        movie = null
    }

    val isMovieReady: Boolean
        get() = movie?.isReady() == true

    var statisticsEnabled: Boolean
        get() = movie?.isStatisticsEnabled() == true
        set(value) {
            movie?.setStatisticsEnabled(value)
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only runs after a real detach; the first attach does nothing here.
        if (wasDetached == false) return
        wasDetached = false

        // The movie was released on detach, so it is rebuilt from the remembered file and version.
        if (movie == null && file != null) {
            loadMovie(file!!, version)
        }
        if (animator.isPaused) animator.resume()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (animator.isRunning) {
            animator.pause()
        }
        releaseMovie()
        wasDetached = true

        // Callers must set the handlers again after the view is reattached.
        startHandler = null
        finishHandler = null
        oomErrorHandler = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        try {
            movie?.draw(canvas, scaleType, currentFrame)
        } catch (e: Throwable) {
            Logger.error(TAG, "onDraw error", e)
            // Read before reset: cancelling a started animator makes the listener report its end,
            // so finishHandler is called directly only when the animator had not started.
            val endNotified = animator.isStarted
            reset()
            if (e is OutOfMemoryError) {
                oomErrorHandler?.invoke()
            }
            if (!endNotified) finishHandler?.invoke()
        }
        // After a draw failure, movie is null by this point and nothing is drawn.
        movie?.getStatistics()?.also { statistics ->
            if (movie?.isStatisticsEnabled() == true) {
                // Lines are 36 px apart, starting at 10% of the view's width and height.
                val h = 2f * 9 * 2f
                val x = (width * 0.1).toFloat()
                val y = (height * 0.1).toFloat()

                val paint = Paint()
                paint.color = Color.RED
                paint.textAlign = Paint.Align.LEFT
                paint.textSize = 18f
                canvas?.drawText("allocatedBitmapCount: ${statistics.allocatedBitmapCount}", x, y, paint)
                canvas?.drawText("allocatedBitmapSize: ${statistics.allocatedBitmapSize}", x, y + h, paint)
                canvas?.drawText("reusedBitmapCount:${statistics.reusedBitmapCount}", x, y + 2 * h, paint)
                canvas?.drawText("reusedBitmapSize:${statistics.reusedBitmapSize}", x, y + 3 * h, paint)
                canvas?.drawText("currentBitmapCount:${statistics.currentBitmapCount}", x, y + 4 * h, paint)
                canvas?.drawText("currentBitmapSize:${statistics.currentBitmapSize}", x, y + 5 * h, paint)
                canvas?.drawText("exceptionBitmapCount:${statistics.exceptionBitmapCount}", x, y + 6 * h, paint)
            }
        }
    }

    private class AnimatorListenerAdapter(private val view: AnimationView) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            view.startHandler?.invoke()
        }

        /**
         * finishHandler runs before the movie is released.
         */
        override fun onAnimationEnd(animation: Animator) {
            view.finishHandler?.invoke()
            if (view.clearsAfterStop) {
                view.releaseMovie()
            }
        }

        /**
         * Cancel only releases the movie; finishHandler comes from onAnimationEnd, which follows a
         * cancel.
         */
        override fun onAnimationCancel(animation: Animator) {
            if (view.clearsAfterStop) {
                view.releaseMovie()
            }
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    companion object {
        const val TAG = "AnimationView"
    }

}

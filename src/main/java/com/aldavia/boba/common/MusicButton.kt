/*
 * Draws a round music control as one of several status icons, and on click runs the callback that
 * matches the current status. Icons, stroke widths and color come from styled attributes, and the
 * icons are decoded to bitmaps once in init. onDraw picks a bitmap by status and stretches it over
 * the whole view. In the loading status it instead draws the icon at its own size in the middle,
 * with a progress arc around it. Setting status or calling setProgress invalidates the view, so
 * callers only change state and the next draw shows it.
 */
package com.aldavia.boba.common

import app.ui.MusicButtonStatus
import app.ui.MusicButtonStatus.*
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.aldavia.boba.R

class MusicButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    /**
     * Fallback size in raw pixels, used by onMeasure for AT_MOST and unspecified specs; it is not
     * converted from dp.
     */
    private val defaultSize = 56

    /**
     * Both widths are overwritten in init from attributes (defaults 1 px and 3 px), and onDraw
     * adds them together to inset the progress arc from the padded edges.
     */
    private var circleStrokeWidth = 20
    private var progressStrokeWidth = 20

    /**
     * Arc sweep in degrees, kept within 0..360 by setProgress; progressStartAngle is set to -90 in
     * init so the arc starts at the top and grows clockwise.
     */
    private var progressSweep = 0f
    private var progressStartAngle = 0f

    private lateinit var circlePaint: Paint
    private lateinit var progressPaint: Paint
    private lateinit var progressRectF: RectF

    /**
     * These bitmaps are lateinit and assigned only outside edit mode, so onDraw must return before
     * touching them when in edit mode.
     */
    private lateinit var unaddBitmap: Bitmap
    private lateinit var upLoadBitmap: Bitmap
    private lateinit var playBitmap: Bitmap
    private lateinit var pauseBitmap: Bitmap
    private lateinit var loadedBitmap: Bitmap
    private lateinit var loadBitmap: Bitmap
    private lateinit var loadingBitmap: Bitmap

    /**
     * Optional click handlers, one per status; callbackForStatus invokes at most one of them, and
     * a null handler makes the click do nothing.
     */
    var callbackUnaddStatus: (() -> Unit)? = null
    var callbackUpLoadStatus: (() -> Unit)? = null
    var callbackOnPlayStatus:(() -> Unit)? = null
    var callbackOnPauseStatus:(() -> Unit)? = null
    var callbackOnLoadStatus:(() -> Unit)? = null
    var callbackOnLoadingStatus:(() -> Unit)? = null


    /**
     * The setter invalidates, so a status change is redrawn without a separate call.
     */
    var status: MusicButtonStatus = MusicButtonStatus.STATUS_PAUSE
        set(value) {
            field = value
            invalidate()
        }

    init {
        if (!this.isInEditMode) {
            status = MusicButtonStatus.STATUS_PAUSE
            progressSweep = 0f
            progressStartAngle = -90f

            // Reads attributes through the theme with defStyleAttr; each missing attribute falls
            // back to the drawable, dimension or color given as the second argument.
            val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.MusicButton, defStyleAttr, 0)

            val unaddIcon = typedArray.getResourceId(R.styleable.MusicButton_music_button_status_unadd_icon, R.drawable.music_add)
            val upLoadIcon = typedArray.getResourceId(R.styleable.MusicButton_music_button_status_unadd_icon, R.drawable.music_upload)
            val playIcon = typedArray.getResourceId(R.styleable.MusicButton_music_button_status_playing_icon, R.drawable.music_list_pause)
            val pauseIcon = typedArray.getResourceId(R.styleable.MusicButton_music_button_status_pause_icon, R.drawable.music_list_play)
            val loadedIcon = typedArray.getResourceId(R.styleable.MusicButton_music_button_status_added_icon, R.drawable.music_added)
            val loadIcon = typedArray.getResourceId(R.styleable.MusicButton_music_button_status_load_icon, R.drawable.music_download)
            val loadingIcon = typedArray.getResourceId(R.styleable.MusicButton_music_button_status_loading_icon, R.drawable.music_list_loading)
            circleStrokeWidth = typedArray.getDimensionPixelOffset(R.styleable.MusicButton_music_button_circle_stroke, 1)
            progressStrokeWidth = typedArray.getDimensionPixelOffset(R.styleable.MusicButton_music_button_progress_stroke, 3)
            val circleColor = typedArray.getColor(R.styleable.MusicButton_music_button_color, context.resources.getColor(R.color.picture_color_grey))
            // Recycled only after every value has been read; the array must not be touched after
            // this.
            typedArray.recycle()

            circlePaint = Paint()
            with(circlePaint) {
                isAntiAlias = true
                style = Paint.Style.STROKE
                color = circleColor
                strokeWidth = circleStrokeWidth.toFloat()
            }

            progressPaint = Paint()
            with(progressPaint) {
                isAntiAlias = true
                style = Paint.Style.STROKE
                color = circleColor
                strokeWidth = progressStrokeWidth.toFloat()
            }

            // Reused by onDraw, which resets its bounds on each draw instead of allocating a new
            // rect.
            progressRectF = RectF()
            val tmp = RectF()

            unaddBitmap = BitmapFactory.decodeResource(resources, unaddIcon)
            upLoadBitmap = BitmapFactory.decodeResource(resources, upLoadIcon)
            playBitmap = BitmapFactory.decodeResource(resources, playIcon)
            pauseBitmap = BitmapFactory.decodeResource(resources, pauseIcon)
            loadedBitmap = BitmapFactory.decodeResource(resources, loadedIcon)
            loadBitmap = BitmapFactory.decodeResource(resources, loadIcon)
            loadingBitmap = BitmapFactory.decodeResource(resources, loadingIcon)
        }
        // Registered even in edit mode; the branch is chosen by the status at click time, not at
        // registration.
        setOnClickListener {
            callbackForStatus()
        }
    }

    /**
     * Statuses not listed here, such as STATUS_ADDED, STATUS_NEWEST and STATUS_LOADD, reach the
     * else branch and trigger nothing.
     */
    fun callbackForStatus(){
        when(this.status){
            STATUS_UNADD -> callbackUnaddStatus?.invoke()
            STATUS_UPLOAD -> callbackUpLoadStatus?.invoke()
            STATUS_PLAYING -> callbackOnPlayStatus?.invoke()
            STATUS_PAUSE ->callbackOnPauseStatus?.invoke()
            STATUS_LOAD -> callbackOnLoadStatus?.invoke()
            STATUS_LOADING -> callbackOnLoadingStatus?.invoke()
            else -> {}
        }
    }


    override fun onDraw(canvas: Canvas) {
        // Needed because the bitmaps and progressRectF are never initialized in edit mode.
        if (isInEditMode) return
        val viewWidth = width
        val viewHeight = height
        // Inset keeps the stroked arc inside the view: with a 100x100 view, no padding and strokes
        // of 1 and 3 px, the arc rect becomes (4, 4, 96, 96).
        val strokeWidth = circleStrokeWidth + progressStrokeWidth

        val left = paddingLeft + strokeWidth
        val top = paddingTop + strokeWidth
        val right = viewWidth - paddingRight - strokeWidth
        val bottom = viewHeight - paddingBottom - strokeWidth

        var src: Rect
        // Destination covers the whole view and ignores padding, so non-loading icons are
        // stretched to the view's size and aspect.
        val dst = Rect(0, 0, viewWidth, viewHeight)

        progressRectF.set(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
        when (status) {
            STATUS_UNADD -> {
                src = Rect(0, 0, unaddBitmap.width, unaddBitmap.height)
                canvas.drawBitmap(unaddBitmap, src, dst, null)
            }
            STATUS_UPLOAD -> {
                src = Rect(0, 0, upLoadBitmap.width, upLoadBitmap.height)
                canvas.drawBitmap(upLoadBitmap, src, dst, null)
            }
            // STATUS_ADDED, STATUS_NEWEST and STATUS_LOADD all draw the same loadedBitmap.
            STATUS_ADDED -> {
                src = Rect(0, 0, loadedBitmap.width, loadedBitmap.height)
                canvas.drawBitmap(loadedBitmap, src, dst, null)
            }
            STATUS_NEWEST -> {
                src = Rect(0, 0, loadedBitmap.width, loadedBitmap.height)
                canvas.drawBitmap(loadedBitmap, src, dst, null)
            }
            STATUS_PLAYING -> {
                src = Rect(0, 0, playBitmap.width, playBitmap.height)
                canvas.drawBitmap(playBitmap, src, dst, null)
            }
            STATUS_PAUSE -> {
                src = Rect(0, 0, pauseBitmap.width, pauseBitmap.height)
                canvas.drawBitmap(pauseBitmap, src, dst, null)
            }
            STATUS_LOAD -> {
                src = Rect(0, 0, loadBitmap.width, loadBitmap.height)
                canvas.drawBitmap(loadBitmap, src, dst, null)
            }
            STATUS_LOADD -> {
                src = Rect(0, 0, loadedBitmap.width, loadedBitmap.height)
                canvas.drawBitmap(loadedBitmap, src, dst, null)
            }
            // This is the only status that draws the progress arc; the icon keeps its pixel size
            // and is centered, e.g. a 40 px icon in a 100 px view is drawn at (30, 30).
            STATUS_LOADING -> {
                val iconWidth = loadingBitmap.width
                val iconHeight = loadingBitmap.height

                val centerX = (viewWidth - iconWidth) / 2f
                val centerY = (viewHeight - iconHeight) / 2f
                canvas.drawBitmap(loadingBitmap, centerX, centerY, null)
                canvas.drawArc(progressRectF, progressStartAngle, progressSweep, false, progressPaint)
            }
        }
    }

    /**
     * For each side, EXACTLY uses the given size, AT_MOST caps defaultSize at the given size and
     * then adds padding, and any other mode uses defaultSize plus padding. With AT_MOST 200 and 8
     * px padding on each side, width is min(56, 200) + 16 = 72.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        val width: Int
        val height: Int

        val horizontalPadding = paddingLeft + paddingRight
        val verticalPadding = paddingTop + paddingBottom

        when (widthMode) {
            MeasureSpec.AT_MOST -> width = Math.min(defaultSize, widthSize) + horizontalPadding
            MeasureSpec.EXACTLY -> width = widthSize
            else -> width = defaultSize + horizontalPadding
        }

        when (heightMode) {
            MeasureSpec.AT_MOST -> height = Math.min(defaultSize, heightSize) + verticalPadding
            MeasureSpec.EXACTLY -> height = heightSize
            else -> height = defaultSize + verticalPadding
        }

        setMeasuredDimension(width, height)
    }

    /**
     * Clamps progress to 0..100 and converts it to degrees at 3.6 per percent, so 50 gives a
     * 180-degree sweep and 150 gives 360; the arc is visible only while status is STATUS_LOADING.
     */
    fun setProgress(progress: Int) {
        var tmpProgress = if (progress < 0f) {
            0f
        } else {
            if (progress > 100f) {
                100f
            } else {
                progress.toFloat()
            }
        }
        progressSweep = (tmpProgress * 3.6).toFloat()
        invalidate()
    }

    companion object {
        const val INITIAL_STATUS = 0
    }
}

/*
 * Draws a square status button for a video upload flow and routes each tap to the handler for the
 * current state. Setting `status` triggers a redraw, and `onDraw` then picks one of seven decoded
 * bitmaps for that state. In the uploading state it also draws a progress arc whose sweep
 * `setProgress` sets. In the selected state it also draws `selIndex` as text. Paints, bitmaps and
 * stroke widths are built once in `init` from the `VideoButton` styleable attributes, and `onDraw`
 * and the click listener only read them afterwards.
 */
package com.aldavia.boba.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.aldavia.boba.R

/**
 * View whose drawing and click behaviour are both chosen by `status`; other code drives it by
 * setting `status`, calling `setProgress` and assigning the callbacks.
 */
class VideoButton
@JvmOverloads
constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE
) : View(context, attrs, defStyleAttr) {
    // Click handlers, one per state; a tap calls only the handler matching `status`, and a null
    // handler makes the tap do nothing.
    var callbackOnUpLoadIngOss: (() -> Unit)? = null
    var callbackOnUpLoadOssFinish: (() -> Unit)? = null
    var callbackOnUpLoadOssPause: (() -> Unit)? = null
    var callbackOnUnUpLoadOss: (() -> Unit)? = null
    var callbackOnExistMyUploadVideo: (() -> Unit)? = null
    var callbackOnSelected: (() -> Unit)? = null

    // Each value selects both the bitmap drawn in `onDraw` and the click branch in `init`;
    // `cancel` is the only state whose click changes `status` itself.
    enum class VideoState {
        /**
         * 未上传至云录制
         */
        UnUpLoadOss,
        /**
         * 已上传至云，上传暂停
         */
        UpLoadOssPause,

        /**
         * 上传至oss中
         */
        UpLoadIngOss,

        /**
         * 已上传至oss
         */
        UpLoadOssFinish,

        /**
         * 已存在我的上传中
         */
        ExitMyUploadVideo,

        /**
         * 已选中
         */
        Select,
        /**
         * 重新开始
         */
        cancel
    }

    companion object {
        /**
         * Used as the default `defStyleAttr`; 0 means no theme attribute supplies default styling.
         */
        const val DEFAULT_VALUE = 0
    }

    private lateinit var unUpLoadOssBitmap: Bitmap
    private lateinit var upLoadOssPauseBitmap: Bitmap
    private lateinit var upLoadIngOssBitmap: Bitmap
    private lateinit var upLoadOssFinishBitmap: Bitmap
    private lateinit var exitMyUploadVideoBitmap: Bitmap
    private lateinit var selectBitmap: Bitmap
    private lateinit var cancelBitmap: Bitmap

    // Raw pixels, not dp, used by `onMeasure` when the parent does not fix the size.
    private val defaultSize = 56

    // Both widths are overwritten in `init` from attributes; their sum insets the progress arc
    // from the view edges.
    private var circleStrokeWidth = 20
    private var progressStrokeWidth = 20

    private lateinit var circlePaint: Paint
    private lateinit var progressPaint: Paint
    private lateinit var textPaint: Paint
    // Arc geometry in degrees: -90 starts the arc at the top, and `setProgress` maps 0..100 onto a
    // 0..360 sweep.
    private var sweepAngle = 0f
    private var startAngle = 0f
    private lateinit var progressRectF: RectF
    private lateinit var rectF: RectF

    // The custom setter redraws on every assignment, including assigning the same value again.
    var status: VideoState = VideoState.UnUpLoadOss
        set(status) {
            field = status
            invalidate()
        }
    // Drawn as text only in the `Select` state; an empty string draws nothing visible.
    var selIndex: String = ""

    init {
        // Attribute reading, paint setup and bitmap decoding run only outside the layout editor;
        // in edit mode the lateinit paints, rects and bitmaps stay unassigned.
        if (!isInEditMode) {
            // Every read from this TypedArray has to happen before `recycle()` below, after which
            // the array must not be touched.
            val array =
                this.context.theme.obtainStyledAttributes(attrs, R.styleable.VideoButton, defStyleAttr, 0)
            val unUploadOssBitmapId =
                array.getResourceId(R.styleable.VideoButton_status_unadd_icon, R.drawable.video_upload_unup)
            val upLoadOssPauseBitmapId =
                array.getResourceId(R.styleable.VideoButton_status_unadd_icon, R.drawable.video_upload_unup)
            val uploadIngOssBitmapId =
                array.getResourceId(R.styleable.VideoButton_status_playing_icon, R.drawable.video_list_loading)
            val uploadOkOssBitmapId =
                array.getResourceId(R.styleable.VideoButton_status_pause_icon, R.drawable.video_upload_finish)
            val existUploadOkOssBitmapId =
                array.getResourceId(R.styleable.VideoButton_status_added_icon, R.drawable.video_exist_my_upload)
            val selectBitmapId =
                array.getResourceId(R.styleable.VideoButton_status_load_icon, R.drawable.video_upload_select)
            val cancelBitmapId =
                array.getResourceId(R.styleable.VideoButton_status_cancel_icon, R.drawable.message_send_loading)
            // The pixel-offset getters truncate to whole pixels, and the fallbacks 1 and 3 are raw
            // pixels.
            circleStrokeWidth =
                array.getDimensionPixelOffset(R.styleable.VideoButton_circle_stroke, 1)
            progressStrokeWidth =
                array.getDimensionPixelOffset(R.styleable.VideoButton_progress_stroke, 3)
            val strokeColor = array.getColor(
                R.styleable.VideoButton_color,
                resources.getColor(R.color.picture_color_grey)
            )

            val selectTextSize = array.getDimensionPixelOffset(R.styleable.VideoButton_select_text_size, 36)
            array.recycle()

            // Resetting here means a new button shows an empty arc, starting at 12 o'clock, until
            // `setProgress` is called.
            sweepAngle = 0f
            startAngle = -90f

            // 初始化Paint对象
            circlePaint = Paint()
            circlePaint.isAntiAlias = true
            circlePaint.style = Paint.Style.STROKE
            circlePaint.color = strokeColor
            circlePaint.strokeWidth = circleStrokeWidth.toFloat()

            progressPaint = Paint()
            progressPaint.isAntiAlias = true
            progressPaint.style = Paint.Style.STROKE
            progressPaint.color = strokeColor
            progressPaint.strokeWidth = progressStrokeWidth.toFloat()

            textPaint = Paint()
            textPaint.style = Paint.Style.FILL
            textPaint.textAlign = Paint.Align.CENTER
            textPaint.textSize = selectTextSize.toFloat()
            textPaint.strokeWidth = selectTextSize.toFloat()
            textPaint.color = Color.parseColor("#AD7DFF")

            progressRectF = RectF()
            rectF = RectF()

            unUpLoadOssBitmap = BitmapFactory.decodeResource(resources, unUploadOssBitmapId)
            upLoadOssPauseBitmap = BitmapFactory.decodeResource(resources, upLoadOssPauseBitmapId)
            upLoadIngOssBitmap = BitmapFactory.decodeResource(resources, uploadIngOssBitmapId)
            upLoadOssFinishBitmap = BitmapFactory.decodeResource(resources, uploadOkOssBitmapId)
            exitMyUploadVideoBitmap = BitmapFactory.decodeResource(resources, existUploadOkOssBitmapId)
            selectBitmap = BitmapFactory.decodeResource(resources, selectBitmapId)
            cancelBitmap = BitmapFactory.decodeResource(resources, cancelBitmapId)
        }

        // The listener is wrapped by `suppressMillisecondsClickTrace`, and each branch returns
        // from that wrapper's lambda through the labeled return.
        this.setOnClickListener (suppressMillisecondsClickTrace {
            when (status) {
                VideoState.UnUpLoadOss -> {
                    if (this.callbackOnUnUpLoadOss == null) {
                        return@suppressMillisecondsClickTrace
                    }

                    this.callbackOnUnUpLoadOss!!.invoke()
                }
                VideoState.UpLoadOssPause -> {
                    if (this.callbackOnUpLoadOssPause == null) {
                        return@suppressMillisecondsClickTrace
                    }

                    this.callbackOnUpLoadOssPause!!.invoke()
                }
                VideoState.UpLoadIngOss -> {
                    if (this.callbackOnUpLoadIngOss == null) {
                        return@suppressMillisecondsClickTrace
                    }

                    this.callbackOnUpLoadIngOss!!.invoke()
                }
                VideoState.UpLoadOssFinish -> {
                    if (this.callbackOnUpLoadOssFinish == null) {
                        return@suppressMillisecondsClickTrace
                    }

                    this.callbackOnUpLoadOssFinish!!.invoke()
                }
                VideoState.ExitMyUploadVideo -> {
                    if (this.callbackOnExistMyUploadVideo == null) {
                        return@suppressMillisecondsClickTrace
                    }

                    this.callbackOnExistMyUploadVideo!!.invoke()
                }
                VideoState.Select -> {
                    if (this.callbackOnSelected == null) {
                        return@suppressMillisecondsClickTrace
                    }

                    this.callbackOnSelected!!.invoke()
                }
                // The `cancel` branch needs no callback: it calls `bailOut` with a message, then
                // resets to `UnUpLoadOss`, whose setter redraws the default icon.
                VideoState.cancel -> {
                    bailOut("Start your pick again.")
                    status = VideoState.UnUpLoadOss
                }
            }
        })
    }

    // Every state draws one bitmap; only `UpLoadIngOss` and `Select` add an arc or text on top of
    // it.
    override fun onDraw(canvas: Canvas) {
        val width = this.width
        val height = this.height

        // The arc bounds are inset by both stroke widths plus padding; for example, strokes 1 and
        // 3 px on a 56 px view with no padding give bounds 4..52 on each axis.
        val offset = circleStrokeWidth + progressStrokeWidth
        val left: Int = paddingLeft + offset
        val top: Int = paddingTop + offset
        val right: Int = width - (paddingRight + offset)
        val bottom: Int = height - (paddingBottom + offset)

        // The full-size rect makes `drawBitmap` scale each state bitmap to the whole view,
        // ignoring padding.
        val rect = Rect(
            0,
            0,
            width,
            height
        )

        progressRectF.set(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
        when (status) {
            // 已存在我的上传视频中
            VideoState.ExitMyUploadVideo -> {
                canvas.drawBitmap(
                    exitMyUploadVideoBitmap,
                    null,
                    rect,
                    null
                )
            }
            // 待上传
            VideoState.UnUpLoadOss -> {
                canvas.drawBitmap(
                    unUpLoadOssBitmap,
                    null,
                    rect,
                    null
                )
            }
            // 上传暂停
            VideoState.UpLoadOssPause -> {
                canvas.drawBitmap(
                    upLoadOssPauseBitmap,
                    null,
                    rect,
                    null
                )
            }
            // 上传中
            VideoState.UpLoadIngOss -> {
                // The uploading icon is centred at its natural size, not scaled, so the progress
                // arc can surround it.
                canvas.drawBitmap(
                    upLoadIngOssBitmap,
                    (width - upLoadIngOssBitmap.width) / 2f,
                    (height - upLoadIngOssBitmap.height) / 2f,
                    null
                )
                canvas.drawArc(
                    progressRectF,
                    startAngle,
                    sweepAngle,
                    false,
                    progressPaint
                )
            }
            // 上传完成
            VideoState.UpLoadOssFinish -> {
                canvas.drawBitmap(
                    upLoadOssFinishBitmap,
                    null,
                    rect,
                    null
                )
            }
            // 选中
            VideoState.Select -> {
                canvas.drawBitmap(
                    selectBitmap,
                    null,
                    rect,
                    null
                )
                // Text size follows the view width and replaces the size set in `init`; at width
                // 60 the text size is 40, and the baseline lands at 30 + 40/3 ≈ 43.3, a third of
                // the text size below centre.
                textPaint.textSize = 2f / 3f * width
                val textY = height / 2f + textPaint.textSize / 3

                canvas.drawText(
                    selIndex,
                    width.toFloat() / 2f,
                    textY,
                    textPaint
                )
            }
            VideoState.cancel -> {
                canvas.drawBitmap(
                    cancelBitmap,
                    null,
                    rect,
                    null
                )
            }
        }
    }

    // EXACTLY sizes are kept as given, while AT_MOST and UNSPECIFIED fall back to the 56 px
    // default plus padding.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val paddingWidth: Int = paddingLeft + paddingRight
        val paddingHeight: Int = paddingTop + paddingBottom
        when (widthMode) {
            MeasureSpec.EXACTLY -> {}
            // Example: AT_MOST 100 with 8 px total padding gives 8 + min(56, 100) = 64.
            MeasureSpec.AT_MOST -> {
                widthSize = paddingWidth + Math.min(defaultSize, widthSize)
            }
            MeasureSpec.UNSPECIFIED -> widthSize = paddingWidth + defaultSize
        }
        when (heightMode) {
            MeasureSpec.EXACTLY -> {}
            MeasureSpec.AT_MOST -> {
                heightSize = paddingHeight + Math.min(defaultSize, heightSize)
            }
            MeasureSpec.UNSPECIFIED -> heightSize = paddingHeight + defaultSize
        }
        setMeasuredDimension(widthSize, heightSize)
    }

    /**
     * 设置进度
     *
     * @param progress 进度
     */
    fun setProgress(progress: Int) {
        // Values are clamped to 0..100, so -5 draws an empty arc and 150 draws a full circle.
        var mProgress = progress.toFloat()
        if (mProgress < 0.0f) {
            mProgress = 0.0f
        } else if (mProgress > 100.0f) {
            mProgress = 100.0f
        }
        // Each percent is 3.6°; for example, 50 gives a 180° sweep, half the circle drawn
        // clockwise from the top.
        sweepAngle = (mProgress * 3.6).toFloat()
        invalidate()
    }
}

/*
 * Draws a vertical column of index characters, A–Z plus # by default, and highlights the one at
 * currentIndex. While touching is true, it also draws a filled circle with an enlarged copy of
 * that character. Touch events go to a GestureDetector built with TouchGestureListener, which is
 * given this view; ACTION_UP and ACTION_CANCEL clear touching and redraw. onLayout centers the
 * column, and onMeasure sizes the height from the character count. onDraw also asks listener to
 * scroll to the position stored in values for the highlighted index.
 */
package com.aldavia.boba.common

import app.chat2.FriendListScroller
import app.ui.TouchGestureListener
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.aldavia.boba.R

/**
 * 首字母导航栏
 */
class SideBar : View {
    /**
     * 字母环数据下标
     */
    var currentIndex: Int = 0
    /**
     * X center of each character, since the text paints use centered alignment. It is set in
     * onLayout.
     */
    private var offsetX: Float = 0.toFloat()
    var textSize: Float = 0.toFloat()
    private var textColor: Int = 0
    private var selectedTextColor: Int = 0
    private var bigTextSize: Float = 0.toFloat()
    private var bigTextColor: Int = 0
    var spacing: Float = 0.toFloat()
    private var circularRadius: Float = 0.toFloat()
    private var circularColor: Int = 0
    /**
     * Baseline of the first character. Row i is drawn at offsetY + (textSize + spacing) * i.
     */
    var offsetY: Float = 0.toFloat()
    private lateinit var textPaint: TextPaint
    private lateinit var bigTextPaint: TextPaint
    private lateinit var circlePaint: Paint
    var touching: Boolean = false
    var listener: FriendListScroller? = null

    /**
     * List positions indexed by character index, passed to listener when that character is
     * highlighted.
     */
    var values: ArrayList<Int>? = null

    private val defaultCircularColor: Int

    private val defaultTextColor: Int

    private val defaultSelectedColor: Int

    private val defaultTextSize: Int

    private val defaultSpacing: Int

    val alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#"
    var alphabetChars = alphabet.toCharArray()

    private val gestureDetector: GestureDetector
    private var firstTouch = true

    /**
     * 设置字母导航
     */
    fun setBarText(text: String) {
        // No relayout or redraw is requested here. The new count reaches offsetY and the measured
        // height only after the next measure and a layout with changed bounds.
        alphabetChars = text.toCharArray()
    }

    /**
     * This block runs before each secondary constructor body, so the defaults are already set when
     * initAttributes reads them.
     */
    init {

        defaultCircularColor = Color.BLUE
        // The hex literal is a Long in Kotlin; toInt gives the ARGB int for opaque grey.
        defaultTextColor = 0xff888888.toInt()
        defaultSelectedColor = Color.WHITE
        // The default size 20 and spacing 5 are passed straight to getDimension, so they act as
        // pixels, not dp.
        defaultTextSize = 20
        defaultSpacing = 5

        gestureDetector = GestureDetector(context, TouchGestureListener(0, this))

    }

    constructor(context: Context) : super(context) {
        initAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttributes(context, attrs)
    }

    fun initAttributes(context: Context, attrs: AttributeSet?) {
        // Without an AttributeSet the default sizes and colors below apply.
        val attributes = context.theme.obtainStyledAttributes(
            attrs, R.styleable.SideBar,
            0, 0)
        try {

            circularColor = attributes.getColor(R.styleable.SideBar_bar_circularColor
                ,defaultCircularColor)
            textColor = attributes.getColor(R.styleable.SideBar_bar_textColor
                ,defaultTextColor)
            selectedTextColor = attributes.getColor(R.styleable.SideBar_bar_textSelColor, defaultSelectedColor)
            textSize = attributes.getDimension(R.styleable.SideBar_bar_textSize, defaultTextSize.toFloat())
            bigTextColor = attributes.getColor(R.styleable.SideBar_bar_bigTextColor, defaultSelectedColor)
            // The default big text size uses integer math: 20 * 3 / 2 = 30 pixels.
            bigTextSize = attributes.getDimension(R.styleable.SideBar_bar_bigTextSize,
                (defaultTextSize * 3 / 2).toFloat())
            // A radius of 0 means none was set; onLayout then derives one from the width.
            circularRadius = attributes.getDimension(R.styleable.SideBar_bar_circularRadiu, 0f)
            spacing = attributes.getDimension(R.styleable.SideBar_bar_space, defaultSpacing.toFloat())
        } finally {
            // Recycled in finally so the typed array is returned even if reading an attribute
            // throws.
            attributes.recycle()
        }
        isClickable = true
        textPaint = TextPaint()
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.textSize = textSize
        textPaint.color = textColor

        circlePaint = Paint()
        circlePaint.style = Paint.Style.FILL_AND_STROKE
        circlePaint.isAntiAlias = true
        circlePaint.strokeCap = Paint.Cap.ROUND
        circlePaint.color = circularColor

        bigTextPaint = TextPaint()
        bigTextPaint.textAlign = Paint.Align.CENTER
        bigTextPaint.textSize = bigTextSize
        bigTextPaint.color = bigTextColor


    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (i in alphabetChars.indices) {

            textPaint.textSize = textSize
            //currentIndex == i的只会有一个， 并且和i相同
            if (currentIndex == i) {
                textPaint.color = selectedTextColor
                // Selected character example: with textSize 20, spacing 5 and offsetY 100, index 2
                // is drawn at y = 150.
                canvas.drawText("" + alphabetChars[i], 0,
                    ("" + alphabetChars[i]).length, offsetX,
                    offsetY + (textSize + spacing) * i, textPaint)

                if (touching) {
                    // The circle's left edge sits at x = 0. Its center is half a row above the
                    // baseline; in the same example, 100 + 12.5 + 25 = 137.5.
                    canvas.drawCircle(circularRadius,
                        offsetY + (textSize + spacing) / 2 + (i - 1) * (textSize + spacing),
                        circularRadius,circlePaint)
                    // The enlarged character is drawn at x = circularRadius, which centers it
                    // horizontally in the circle.
                    canvas.drawText("" + alphabetChars[i], 0,
                        ("" + alphabetChars[i]).length, circularRadius,
                        offsetY + (textSize + spacing) * i, bigTextPaint)

                }

                // 通知列表滚动到当前字母对应的位置
                if (i >= 0 && values != null && listener != null){
                    if (!firstTouch) {
                        firstTouch = true
                    } else if (i >= values!!.size && values!!.isNotEmpty()){
                        // An index past the end of values falls back to its last entry. For
                        // example, with 26 entries, index 26 ('#') scrolls to values[25].
                        listener?.scrollToPosition(values!![values!!.size-1])
                    } else if (i < values!!.size) {
                        // An empty values list matches neither branch, so no scroll happens.
                        listener?.scrollToPosition(values!![i])
                    }
                }

            } else {
                textPaint.color = textColor
                canvas.drawText("" + alphabetChars[i], 0,
                    ("" + alphabetChars[i]).length,
                    offsetX, offsetY + (textSize + spacing) * i, textPaint)
            }

        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            // Centers the column vertically. For example, a height of 800 with 27 characters of
            // row height 25 gives (800 - 675) / 2 = 62.5.
            offsetY = ((bottom - top - (textSize + spacing) * alphabetChars.size) / 2).toFloat()
            // Places the character centers textSize pixels in from the right edge.
            offsetX = right - left - textSize
            if (circularRadius == 0f) {
                // Derived radius example: a width of 80 with textSize 20 gives 60 / 3 = 20.
                circularRadius = ((right - left - textSize) / 3).toFloat()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = textSize + spacing
        // The height covers every row plus one spare row above and one below. For example, 27
        // characters at row height 25 give 29 * 25 = 725.
        height *= (alphabetChars.size + 2).toFloat() //上下各留出一个的余量。
        // Room for the circle's diameter is added to the height, and the width comes from the
        // parent's spec.
        setMeasuredDimension(View.getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), (height + circularRadius * 2).toInt())
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        
        when (event.action) {
            // Only the touching flag is cleared here. Anything else set during the touch stays
            // until the next event changes it.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touching = false
                invalidate()
            }
        }
        //可以交给onClick和OnLongClick处理
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event)
    }
}

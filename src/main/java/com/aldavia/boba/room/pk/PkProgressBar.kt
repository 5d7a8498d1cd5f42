/*
 * Draws a red-versus-blue track: a ProgressBar filled to the red share and an image block slid to
 * the same point. onMeasure derives the track width from the measured width minus the block width
 * and sizes both children. setScores maps two scores to a percentage kept within 2 to 98 and moves
 * the block only once a track width exists; onMeasure reapplies the offset from stored progress,
 * so earlier scores still position the block.
 */
package com.aldavia.boba.room.pk

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.aldavia.boba.R
import com.aldavia.boba.common.viewutil.GlideUtils

class PkProgressBar : RelativeLayout {
    companion object {
        private const val DEFAULT_INDEX = 0
    }

    private val binding: PkProgressBarBinding
    val slidingBlock: ImageView
    val progressBar: ProgressBar
    /**
     * A value of 0 here or in slidingBlockHeight keeps the layout's own size.
     */
    private val progressBarHeight: Int
    private val slidingBlockWidth: Int
    private val slidingBlockHeight: Int
    /**
     * Stays 0 until the first onMeasure.
     */
    private var trackWidth = 0

    /** 1. 构造方法：初始化布局并解析自定义属性 */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // 1. 加载 pk_progress_bar.xml
        val root = LayoutInflater.from(context).inflate(R.layout.pk_progress_bar, this, false)
        addView(root)
        // Must be a FrameLayout because both children are later given FrameLayout.LayoutParams.
        binding = PkProgressBarBinding(root as FrameLayout, root.findViewById<ImageView>(R.id.image_view) ?: root.throwMissingId(R.id.image_view), root.findViewById<ProgressBar>(R.id.pb_progressbar) ?: root.throwMissingId(R.id.pb_progressbar))

        // 2. 获取控件引用
        slidingBlock = binding.imageView
        progressBar = binding.pbProgressbar

        // 4. 解析自定义 XML 属性
        val a = context.obtainStyledAttributes(attrs, R.styleable.PkProgressBar)
        progressBarHeight = a.getDimensionPixelSize(R.styleable.PkProgressBar_progress_bar_height, DEFAULT_INDEX)
        // 默认滑动块宽 20dp
        slidingBlockWidth = a.getDimensionPixelSize(R.styleable.PkProgressBar_sliding_block_width, (20 * context.resources.displayMetrics.density + 0.5f).toInt())
        slidingBlockHeight = a.getDimensionPixelSize(R.styleable.PkProgressBar_sliding_block_height, DEFAULT_INDEX)
        a.recycle()
    }

    /** 2. 设置分数逻辑 */
    fun setScores(redHeat: Int, lineCharmValue: Int) {
        // Equal scores give 50, avoiding division by zero at 0 and 0. Red 30, blue 10 gives 75;
        // red -30, blue -10 gives 25, so the more negative side shrinks; mixed signs pin to 2 when
        // red is negative, else 98.
        val percent = when {
            redHeat == lineCharmValue -> 50 // 双方相等各占一半
            // Red 0 with blue 5 yields 0, raised to 2 by the clamp.
            redHeat >= 0 && lineCharmValue >= 0 -> ((redHeat.toDouble() / (redHeat + lineCharmValue)) * 100).toInt() // 正数比例
            redHeat < 0 && lineCharmValue < 0 -> ((1 - redHeat.toDouble() / (redHeat + lineCharmValue)) * 100).toInt() // 双方均为负数
            redHeat < 0 -> 2 // 轨道最低=2
            else -> 98 // 轨道最高=98
        }

        // 设置进度条 ProgressBar 数值
        progressBar.progress = percent.coerceIn(2, 98)

        // 更新滑动块 ImageView 的 MarginLeft 位置
        if (trackWidth != DEFAULT_INDEX) {
            // A 260-pixel track at progress 75 puts the block's left edge at 195 pixels.
            slidingBlock.layoutParams = (slidingBlock.layoutParams as FrameLayout.LayoutParams).apply {
                setMargins((trackWidth / 100f * progressBar.progress).toInt(), 0, 0, 0)
            }
        }
    }

    /**
     * Returns the clamped value, between 2 and 98 after any setScores call.
     */
    val progress: Int get() = progressBar.progress

    /** 3. 样式定制：滑块 */
    fun setSlidingBlock(resId: Int) {
        GlideUtils.shopGifOfGlide(context, resId, slidingBlock)
    }

    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child == binding.root) {
                // Uses the spec size: 320 pixels minus a 60-pixel block leaves a 260-pixel track;
                // the floor of 0 stops negative widths.
                val totalWidth = View.MeasureSpec.getSize(widthMeasureSpec)
                // 减去滑块宽度防止越界
                trackWidth = (totalWidth - slidingBlockWidth).coerceAtLeast(0)
                // 设置进度条宽度
                (binding.pbProgressbar.layoutParams as FrameLayout.LayoutParams).let {
                    it.width = trackWidth
                    if (progressBarHeight != DEFAULT_INDEX) it.height = progressBarHeight
                    binding.pbProgressbar.layoutParams = it
                }
                // 初始化滑块布局参数
                (slidingBlock.layoutParams as FrameLayout.LayoutParams).let {
                    it.width = slidingBlockWidth
                    if (slidingBlockHeight != DEFAULT_INDEX) it.height = slidingBlockHeight
                    // 初始左偏移 = 轨道宽 * 进度百分比
                    it.setMargins((trackWidth / 100f * progressBar.progress).toInt(), 0, 0, 0)
                    slidingBlock.layoutParams = it
                }
            }
            // Runs after the parameters change, so new bar and block sizes apply in this same
            // pass.
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
        }
    }
}

// 布局中缺少必需控件时抛出异常
private fun View.throwMissingId(id: Int): Nothing =
    throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

/*
 * Draws one or three number images over a matching background image, on top of whatever the
 * ImageView itself shows. setDrawNumbers turns the numbers into drawable ids through NumberLookup
 * and sets singular, which selects both the background and the layout. onDraw then decodes, fits
 * and centers the background, and sizes the digits relative to the background's scaled width.
 * Until setDrawNumbers gets a list of one or three numbers, singular stays null and only the
 * normal ImageView content is drawn.
 */
package com.aldavia.boba.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.util.toast.NumberLookup
import com.aldavia.boba.R
import com.garlerix.model.ChannelModel
import kotlin.math.min

class NumberImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Null means no numbers have been set; true draws singleRes, and false draws leftRes,
     * centerRes and rightRes.
     */
    private var singular: Boolean? = null
    private var leftRes: Int? = null
    private var centerRes: Int? = null
    private var rightRes: Int? = null
    private var singleRes: Int? = null
    private var paint: Paint? = null

    /**
     * Switches to the single layout and leaves the three-number ids as they were.
     */
    private fun setSingularRes(resId: Int) {
        singleRes = resId
        singular = true
        invalidate()  // 刷新视图
    }

    override
    fun onDraw(canvas: Canvas) {

        super.onDraw(canvas)

        // 如果singular为null，说明没有设置过数据
        if (singular == null) return

        // Reached only with singular non-null; it picks the background drawable that matches the
        // layout.
        val resid = if (singular!!) R.drawable.emoji_seat_one_bg else R.drawable.emoji_seat_three_bg
        // 背景
        var bitmap = BitmapFactory.decodeResource(resources, resid)

        // 自适应缩放
        val scaleX = width.toFloat() / bitmap.width.toFloat()
        val scaleY = height.toFloat() / bitmap.height.toFloat()
        // Uniform fit-inside scale: a 200x100 view and a 400x100 background give scaleX 0.5 and
        // scaleY 1, so the scale is 0.5 and a 200x50 bitmap is drawn at (0, 25).
        val scale = min(scaleX, scaleY)
        val matrix = Matrix()
        matrix.postScale(scale, scale)
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)

        canvas.drawBitmap(bitmap, (width - bitmap.width) / 2.0f, (height - bitmap.height) / 2.0f, paint)

        // 三个数字
        if (singular == false) {
            // Load, scale, and draw left image
            val left = BitmapFactory.decodeResource(resources, leftRes!!)
            // Makes the left image 38/265 of the scaled background width, e.g. 38 px wide on a 265
            // px background. leftMatrix is reused for the center and right images, so all three
            // share this factor.
            val numMatrixScale = bitmap.width.toFloat() / 265 * 38 / left.width
            val leftMatrix = Matrix()
            leftMatrix.postScale(numMatrixScale, numMatrixScale)
            val leftBitmap = Bitmap.createBitmap(left, 0, 0, left.width, left.height, leftMatrix, true)

            // Load, scale, and draw center image
            val center = BitmapFactory.decodeResource(resources, centerRes!!)
            val centerBitmap = Bitmap.createBitmap(center, 0, 0, center.width, center.height, leftMatrix, true)

            // Load, scale, and draw right image
            val right = BitmapFactory.decodeResource(resources, rightRes!!)
            val rightBitmap = Bitmap.createBitmap(right, 0, 0, right.width, right.height, leftMatrix, true)

            // The gap scales with the digits: 5 source pixels at the same factor.
            val spacing = numMatrixScale * 5

            // The center image is centered in the view, and left and right are offset from it by
            // leftBitmap's width plus the gap, all sharing the same top edge.
            val startX = (width.toFloat() - centerBitmap.width.toFloat()) / 2.0f
            val startY = (height.toFloat() - centerBitmap.height.toFloat()) / 2.0f
            canvas.drawBitmap(centerBitmap, startX, startY, paint)
            canvas.drawBitmap(leftBitmap, startX - leftBitmap.width - spacing, startY, paint)
            canvas.drawBitmap(rightBitmap, startX + leftBitmap.width + spacing, startY, paint)
        } else if (singular == true) {
            // 单个数字的缩放
            val single = BitmapFactory.decodeResource(resources, singleRes!!)
            // Makes the single image 53/197 of the scaled background width, e.g. 53 px on a 197 px
            // background.
            val numMatrixScale = bitmap.width.toFloat() / 197 * 53 / single.width
            val singleMatrix = Matrix()
            singleMatrix.postScale(numMatrixScale, numMatrixScale)
            val singleBitmap = Bitmap.createBitmap(single, 0, 0, single.width, single.height, singleMatrix, true)

            val startX = (width.toFloat() - singleBitmap.width.toFloat()) / 2.0f
            val startY = (height.toFloat() - singleBitmap.height.toFloat()) / 2.0f
            canvas.drawBitmap(singleBitmap, startX, startY, paint)
        }
    }

    /**
     * Only lists of size 3 or 1 change the layout; any other size leaves the previous numbers
     * drawn. Each id is found by the number's color and then indexed by its value. In the
     * three-number case all three ids are stored before singular becomes false, which the non-null
     * assertions in onDraw rely on.
     */
    fun setDrawNumbers(numbers: List<ChannelModel.DrawNumber>) {
        paint = Paint()
        when (numbers.size) {
            3 -> {
                val leftResId = NumberLookup.numberResForColor(numbers[0].color)[numbers[0].number]
                val centerResId = NumberLookup.numberResForColor(numbers[1].color)[numbers[1].number]
                val rightResId = NumberLookup.numberResForColor(numbers[2].color)[numbers[2].number]

                leftRes = leftResId
                centerRes = centerResId
                rightRes = rightResId
                singular = false
                invalidate()
            }
            1 -> {
                val singleResId = NumberLookup.singleNumberRes[numbers[0].number]
                setSingularRes(singleResId)
            }
        }
    }

}

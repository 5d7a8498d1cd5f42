/*
 * Draws a circular image in the centre and five RadarFloatBall children that appear one at a time
 * at random places around it, each fading in, holding and fading out. The first layout sets
 * edgePadding and unitSize from the view's size and starts scheduleNextBall, which reposts itself
 * every tickDelay. Each tick moves currentSlot to the next ball, skips that ball if it is still
 * showing, and picks a url from urls that no ball holds. It then sizes the ball by its slot and
 * places it where it neither crosses the central image nor overlaps a showing ball, or else in a
 * free corner.
 */
package com.aldavia.boba.home.hall.match

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import app.adapter3.RadarAnimatorListener
import com.aldavia.boba.R
import com.aldavia.boba.framework.res.widget.CircleImageView
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

class MatchRandomImageView(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {
    /**
     * Half of the icon_size attribute, which defaults to 300 px, so 150 px when the attribute is
     * unset.
     */
    val iconRadius: Float
    var viewWidth: Int? = null
    var viewHeight: Int? = null
    /**
     * Starts at 0, so the first tick uses ball 1, and the order runs 1, 2, 3, 4, 0 and then
     * repeats.
     */
    var currentSlot = initialState
    /**
     * Both stay 0 until onLayout finds room, and scheduleNextBall places nothing while unitSize is
     * 0.
     */
    var edgePadding: Int = 0
    var unitSize: Int = 0
    val ballList: ArrayList<RadarFloatBall> = arrayListOf()
    val ballCount = 5
    /**
     * gridSteps splits edgePadding into unitSize steps and, together with spreadFactor, sets each
     * slot's radius in scheduleNextBall.
     */
    val gridSteps = 10
    val spreadFactor = 2
    val tickDelay = 550L
    val showDuration = 800L
    val hideDuration = 800L
    var started = true
    /**
     * Candidate image urls; while the list is empty the ticks keep running but show nothing.
     */
    var urls = listOf<String>()

    val centerImage: CircleImageView

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.MatchRandomImageView)
        iconRadius = a.getDimension(R.styleable.MatchRandomImageView_icon_size, 300f) / 2
        a.recycle()

        val cParams = LayoutParams(iconRadius.toInt() * 2, iconRadius.toInt() * 2)
        cParams.gravity = Gravity.CENTER

        centerImage = CircleImageView(context)
        addView(centerImage, cParams)

        for (i in 0 until ballCount) {

            // Each ball starts at zero size and fully transparent; its real size and margins are
            // set when it is first shown.
            val ballParams = LayoutParams(0, 0)
            ballParams.setMargins(50 * i, 50 * i, 0, 0)

            val ball = RadarFloatBall(context)
            ball.alpha = 0f
            addView(ball, ballParams)
            this.ballList.add(ball)
        }

    }


    fun scheduleNextBall() {

        if (ballList.isNotEmpty()) {

            if (currentSlot >= ballList.size - 1) {
                currentSlot = initialState
            } else {
                ++currentSlot
            }
            val ball = ballList.getOrNull(currentSlot)
            ball?.let {
                // A ball still marked showing is left alone, and this tick shows nothing.
                if (!it.showing) {

                    if (urls.isNotEmpty()) {

                        val willShowUrls = arrayListOf<String>()
                        // A url is left out while any ball's url equals it, whether or not that
                        // ball is showing, because setInnerImage keeps the last url.
                        urls.forEach { url ->
                            if (null == ballList.firstOrNull { sit -> sit.url == url }) {
                                willShowUrls.add(url)
                            }
                        }

                        if (willShowUrls.isNotEmpty()) {

                            val showUrl = willShowUrls.random()

                            if (unitSize > 0) {

                                // Later slots get smaller balls: (gridSteps − spreadFactor − slot)
                                // units, plus a random 0 to 2 units, plus 1. With unitSize 9, slot
                                // 1 gives 63 + 0..17 + 1, so 64 to 81 px.
                                val radius = (gridSteps - spreadFactor - currentSlot) * unitSize +
                                        (Math.random() * spreadFactor * unitSize).toInt() + 1

                                var showAtTop = false

                                // Up to three random spots are tried; the first one that overlaps
                                // no showing ball is kept and marks the ball as showing.
                                for (i in 0..2) {
                                    // true picks a row y first and then an x along it; false picks
                                    // a column x first and then a y along it.
                                    showAtTop = arrayOf(true, false).random()
                                    val point = if (showAtTop) {
                                        // y lies between edgePadding+radius and
                                        // viewHeight−edgePadding−radius, so the whole ball stays
                                        // inside the padding.
                                        val y = edgePadding + (viewHeight!! - 2 * edgePadding - 2 * radius) * Math.random() + radius
                                        val distance = abs(y - viewHeight!! / 2)
                                        val reach = (radius + iconRadius).toDouble()
                                        // 与中心图标相交的那一段需要跳过
                                        val skip = if (distance > reach) {
                                            0.0
                                        } else {
                                            // skip is the chord that this row cuts from the circle
                                            // of radius reach around the centre,
                                            // 2·sqrt(reach²−d²); for example, reach 230 and
                                            // distance 138 give a skip of 368.
                                            cos(asin(distance / reach)) * reach * 2
                                        }
                                        // left is the length of row still free once the padding,
                                        // the ball's own radius on both ends and the chord are
                                        // taken out.
                                        val left =
                                            viewWidth!! - skip - 2 * edgePadding - 2 * radius
                                        val pos = left * Math.random()
                                        // The free length is split into two halves around the
                                        // chord, which is centred on viewWidth/2: the first half
                                        // maps to the left of it, the second is shifted right past
                                        // it by skip, and the exact midpoint picks either side at
                                        // random.
                                        val finalX = if (pos < left / 2) {
                                            pos + edgePadding + radius
                                        } else if (pos > left / 2) {
                                            pos + skip + edgePadding + radius
                                        } else {
                                            arrayOf(0, 1).random() * skip + pos + edgePadding + radius
                                        }
                                        Pair(finalX.toInt(), y.toInt())
                                    } else {
                                        // Works the same way with the axes swapped: x is fixed
                                        // first and the chord is cut from the column through it,
                                        // centred on viewHeight/2.
                                        val x = edgePadding + (viewWidth!! - 2 * edgePadding - 2 * radius) * Math.random() + radius
                                        val distance = abs(x - viewWidth!! / 2)
                                        val reach = (iconRadius + radius).toDouble()
                                        // 与中心图标相交的那一段需要跳过
                                        val skip = if (distance > reach) {
                                            0.0
                                        } else {
                                            cos(asin(distance / reach)) * reach * 2
                                        }
                                        val top =
                                            viewHeight!! - skip - 2 * edgePadding - 2 * radius
                                        val pos = top * Math.random()
                                        val finalY = if (pos < top / 2) {
                                            pos + edgePadding + radius
                                        } else if (pos > top / 2) {
                                            pos + skip + edgePadding + radius
                                        } else {
                                            arrayOf(0, 1).random() * skip + pos + edgePadding + radius
                                        }
                                        Pair(x.toInt(), finalY.toInt())
                                    }
                                    // Two circles overlap when the distance between their centres
                                    // is below the sum of their radii; the ball being placed is
                                    // not showing, so it is never checked against itself.
                                    val noOverlapping =
                                        ballList.firstOrNull { born -> born.showing && (sqrt((born.centerX - point.first).toDouble().pow(2) + (born.centerY - point.second).toDouble().pow(2)) < born.radius + radius) } == null
                                    if (noOverlapping) {
                                        it.centerX = point.first
                                        it.centerY = point.second
                                        it.radius = radius
                                        it.showing = true
                                        break
                                    }
                                }

                                if (!it.showing) {
                                    // Corners are coded as sums of flags, with 1 for left, 2 for
                                    // right, 4 for top and 8 for bottom, so 5 is top-left, 6
                                    // top-right, 9 bottom-left and 10 bottom-right.
                                    val matrix = arrayOf<Int?>(6, 5, 9, 10)
                                    ballList.forEach { borned ->
                                        if (borned.showing) {
                                            // A showing ball whose centre lies within
                                            // 2·edgePadding of both edges of a corner takes that
                                            // corner; a ball near only one edge gets code 1, 2, 4
                                            // or 8 and blocks no corner.
                                            val index = (if (borned.centerX < edgePadding * 2) {
                                                1
                                            } else if (borned.centerX > viewWidth!! - edgePadding * 2) {
                                                2
                                            } else 0) + if (borned.centerY < edgePadding * 2) {
                                                4
                                            } else if (borned.centerY > viewHeight!! - edgePadding * 2) {
                                                8
                                            } else 0

                                            when (index) {
                                                5 -> matrix[1] = null
                                                6 -> matrix[0] = null
                                                9 -> matrix[2] = null
                                                10 -> matrix[3] = null
                                            }
                                        }
                                    }

                                    val emptySlots = matrix.filterNotNull()
                                    // If every corner is taken, point is null and the ball stays
                                    // hidden this tick.
                                    val point = if (emptySlots.isNotEmpty()) {
                                        // x and y run from edgePadding toward
                                        // 3·edgePadding−2·radius; with edgePadding 90 and radius
                                        // 64 that is from 90 up to, but not including, 142.
                                        val xAxis = edgePadding - radius
                                        val x =
                                            (edgePadding + xAxis * 2 * Math.random()).toInt()

                                        val yAxis = edgePadding - radius
                                        val y =
                                            (edgePadding + yAxis * 2 * Math.random()).toInt()
                                        when (emptySlots.random()) {
                                            5 -> {//左上角
                                                Pair(x, y)
                                            }

                                            6 -> {//右上角
                                                Pair(viewWidth!! + x - edgePadding, y)
                                            }

                                            9 -> { //左下角
                                                Pair(x, viewHeight!! + y - edgePadding)
                                            }

                                            10 -> {//右下角
                                                Pair(
                                                    viewWidth!! + x - edgePadding,
                                                    viewHeight!! + y - edgePadding
                                                )
                                            }

                                            else -> null
                                        }
                                    } else null
                                    point?.let { p ->
                                        it.centerX = p.first
                                        it.centerY = p.second
                                        it.radius = radius
                                        it.showing = true
                                    }
                                }

                                // Sizes the ball to 2·radius and sets margins that put its
                                // top-left corner at the centre minus radius, which places its
                                // centre on the chosen point.
                                if (it.showing) {
                                    val ballParams = it.layoutParams as LayoutParams
                                    ballParams.apply {
                                        width = radius * 2
                                        height = radius * 2
                                    }
                                    ballParams.setMargins(
                                        it.centerX - it.radius,
                                        it.centerY - it.radius,
                                        0,
                                        0
                                    )
                                    it.layoutParams = ballParams
                                    // Recording the url here is what keeps it out of willShowUrls
                                    // on later ticks.
                                    it.setInnerImage(showUrl)

                                    val showAnimator = ObjectAnimator.ofPropertyValuesHolder(
                                        it,
                                        PropertyValuesHolder.ofFloat("Alpha", 0f, 1f)
                                    ).apply {
                                        duration = showDuration
                                    }
                                    val hideAnimator = ObjectAnimator.ofPropertyValuesHolder(
                                        it,
                                        PropertyValuesHolder.ofFloat("Alpha", 1f, 0f)
                                    ).apply {
                                        duration = hideDuration
                                        startDelay = showDuration
                                    }
                                    // hideAnimator starts after showAnimator and also waits its
                                    // own startDelay, so the ball fades in for 800 ms, stays for
                                    // 800 ms and fades out for 800 ms.
                                    AnimatorSet().apply {
                                        play(hideAnimator).after(showAnimator)
                                        addListener(RadarAnimatorListener())
                                        start()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reposts on every call, whatever happened above, so a single loop keeps ticking every
        // tickDelay.
        postDelayed({ scheduleNextBall() }, tickDelay)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Runs on size changes and on the first pass, while viewWidth is still null.
        if (changed || viewWidth == null || viewHeight == null) {
            val firstLayout = viewWidth == null
            viewWidth = this.width
            viewHeight = this.height
            // max is the room between the central image and the nearer edge, and minSide is a
            // sixth of the shorter side; edgePadding is half of the smaller of the two. For 1080
            // by 1200 with iconRadius 150 this gives max 390, minSide 180, edgePadding 90 and
            // unitSize 9.
            val max = min(viewWidth!! / 2f, viewHeight!! / 2f) - iconRadius
            val minSide = min(viewWidth!! / 6f, viewHeight!! / 6f)
            // If the view is no bigger than the image, edgePadding and unitSize keep their
            // previous values, which are 0 before any successful pass.
            if (max > initialState && minSide > initialState) {
                edgePadding = (min(max, minSide) / 2).toInt()
                unitSize = edgePadding / gridSteps
            }
            // Starts the loop only once; later layouts only update the sizes, since a second start
            // would run two loops side by side.
            if (firstLayout) scheduleNextBall()
        }
    }

    companion object {
        const val initialState = 0
    }



}

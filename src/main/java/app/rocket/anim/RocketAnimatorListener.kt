/*
 * Ends rocket animations and runs the cleanup chosen by mode. In the vertical list, mode 0 follows
 * a finished ObjectAnimator with a 200 ms shrink, and a mode 1 listener removes the view when that
 * shrink ends. Any other mode removes a rocket from a SmallRocketViewGroup and repacks the rest.
 * Each branch takes its finished animator out of group.animators.
 */
package app.rocket.anim

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.aldavia.boba.room.rocket.weight.SmallRocketVerticalListViewGroup
import com.aldavia.boba.room.rocket.weight.SmallRocketView
import com.aldavia.boba.room.rocket.weight.SmallRocketViewGroup
import rocket.SmallRocketDataBean
import tv.danmaku.android.log.BLog

class RocketAnimatorListener(
    val animator: ValueAnimator,
    val group: ViewGroup,
    val view: View,
    val onEnd: (() -> Unit)?,
    val mode: Int
) : Animator.AnimatorListener {

    /**
     * Used for the vertical list and always selects mode 1, the final removal step.
     */
    constructor(
        group: SmallRocketVerticalListViewGroup,
        view: SmallRocketView,
        animator: ValueAnimator,
        onEnd: (() -> Unit)?
    ) : this(animator, group, view, onEnd, 1)

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            0 -> {
                // Mode 0 needs an ObjectAnimator and a SmallRocketVerticalListViewGroup, or the
                // casts throw.
                val obj = (animator as ObjectAnimator)
                obj.removeAllListeners()
                group as SmallRocketVerticalListViewGroup
                group.animators.remove(obj)
                val rocketView = view as SmallRocketView
                // The size is read now and becomes the full size that SmallRocketResizeListener
                // scales from.
                val toWidth = rocketView.width
                val toHeight = rocketView.height

                // 最后一个火箭保留 10dp 的高度
                val extraHeight = if (view == group.getChildAt(group.childCount - 1)) {
                    (10f * group.context.resources.displayMetrics.density + 0.5f).toInt().toFloat() / toHeight
                } else {
                    0f
                }
                // The last child shrinks to 10 dp. At density 3, 10 dp rounds to 30 px, and with a
                // 120 px rocket the shrink ends at 0.25. Other children shrink to 0.
                val nextAnimator = ValueAnimator.ofFloat(1f, extraHeight)
                nextAnimator.duration = 200
                nextAnimator.addUpdateListener(
                    SmallRocketResizeListener(
                        rocketView,
                        group,
                        toHeight,
                        toWidth
                    )
                )
                // Chains the removal step and passes the same onEnd, so it fires only after the
                // view is gone.
                nextAnimator.addListener(RocketAnimatorListener(group, rocketView, nextAnimator, this.onEnd))
                nextAnimator.start()
                group.animators.add(nextAnimator)
            }

            1 -> {
                view as SmallRocketView
                group as SmallRocketVerticalListViewGroup
                // The view is removed first, so childCount and the last-child lookup see only the
                // remaining rockets.
                group.removeView(view)
                // An empty list removes itself from its parent; otherwise the new last rocket
                // loses its bottom margin.
                if (group.childCount == 0) {
                    (group.parent as ViewGroup).removeView(group)
                } else {
                    val previousView = group.getChildAt(group.childCount - 1)
                    val previousLayoutParams = previousView.layoutParams as LinearLayout.LayoutParams
                    previousLayoutParams.bottomMargin = 0
                }
                animator.removeAllListeners()
                animator.removeAllUpdateListeners()
                group.animators.remove(animator)
                this@RocketAnimatorListener.onEnd?.invoke()
            }

            else -> {
                // The view leaves both tracking lists and the group before onEnd and the update
                // listener run.
                val obj = (animator as ObjectAnimator)
                obj.removeAllListeners()
                group as SmallRocketViewGroup
                group.animators.remove(obj)
                group.visibleViews.remove(view)
                group.clickedViews.remove(view)
                group.removeView(view)
                this@RocketAnimatorListener.onEnd?.invoke()
                val listener = group.onSmallRocketUpdateListener
                if (listener != null) {
                    BLog.i("smallRocket removed, targetUserId:" + (view.tag as? SmallRocketDataBean)?.userId)
                    listener.onSmallRocketUpdate(2, view, 0L)
                }
                // Repacking is skipped while any rocket is still clicked.
                if (group.clickedViews.isEmpty()) {
                    if (group.visibleViews.isEmpty()) {
                        return
                    }
                    // 重新排列剩余火箭的位置
                    for (i in 0 until group.visibleViews.size) {
                        val item = group.visibleViews[i] as SmallRocketView
                        val spacing = group.spacing
                        val itemWidth = group.itemWidth
                        val itemHeight = group.maxWidth
                        // The first rocket takes the bottom-right slot. spareCount1 and
                        // spareCount3 are the bottom and right edges recorded by
                        // RocketLayoutRestoreListener.
                        if (i == 0) {
                            item.originX = group.spareCount3.toFloat() - itemWidth
                            item.originY = group.spareCount1 - itemHeight.toFloat() - spacing
                            item.x = item.originX
                            item.y = item.originY
                            continue
                        }
                        // Despite the names, newX is a candidate y one row above the previous
                        // rocket, and newY is a candidate x in its column. Columns left of the
                        // first stop at spareCount1 - 2 * itemHeight.
                        var spareCount = group.spareCount2
                        val latestItem = group.visibleViews[i - 1] as SmallRocketView
                        var newX = latestItem.originY - itemHeight
                        var newY = latestItem.originX
                        if (newY < group.spareCount3 - itemWidth) {
                            spareCount = group.spareCount1 - itemHeight * 2
                        }
                        // Past the limit, the rocket starts a new column one itemWidth to the
                        // left. With bottom 1000, itemHeight 100 and spacing 10, a left column
                        // gets y 890, then 780; the next candidate, 680 + 10, is under 800, so it
                        // wraps.
                        if (newX + spacing < spareCount) {
                            newY = latestItem.originX - itemWidth
                            newX = group.spareCount1 - itemHeight.toFloat()
                        }
                        newX -= spacing
                        item.originX = newY
                        item.originY = newX
                        item.x = item.originX
                        item.y = item.originY
                    }
                }
            }
        }
    }
}

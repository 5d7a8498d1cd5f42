/*
 * Gesture listener shared by two views, chosen by mode. Mode 0 maps the touch height on a SideBar
 * to a letter index. Any other mode treats the view as a VideoGesturesView and forwards vertical
 * drags and taps to its callbacks. The casts throw if the view does not match the mode.
 */
package app.ui

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.aldavia.boba.common.SideBar
import com.aldavia.boba.room.template.videoPlayerView.VideoGesturesView
import kotlin.math.abs
import kotlin.math.max

class TouchGestureListener(
    private val mode: Int,
    // SideBar 或 VideoGesturesView
    private val view: View
) : GestureDetector.OnGestureListener {

    /** 当手指按下时触发，参数为按下事件 */
    override fun onDown(e: MotionEvent): Boolean {
        when (mode) {
        0 -> { // 按下时直接根据触摸 y 定位到对应索引
            val sideBar = view as SideBar
            val y = e.y
            var newIndex = 0
            // Row i starts at offsetY + (textSize + spacing) * i, and the index is the first row
            // whose top lies below y, clamped at both ends; for example, offsetY 10, row step 20
            // and y 45 stop at i 2.
            if (y <= sideBar.offsetY) newIndex = 0
            else if (y >= sideBar.offsetY + (sideBar.textSize + sideBar.spacing) * (sideBar.alphabetChars.size - 1)) newIndex = sideBar.alphabetChars.size - 1
            else for (i in sideBar.alphabetChars.indices) {
                if (sideBar.offsetY + (sideBar.textSize + sideBar.spacing) * i > y) { newIndex = max(0, i); break }
            }
            sideBar.currentIndex = newIndex
            sideBar.touching = true
            sideBar.invalidate()
            return false // 不消费事件
        }
        // 对于视频手势，这里返回 true 表示已处理（可继续接收后续事件）
        else -> return true
        }
    }

    /** 处理长按 */
    override fun onLongPress(e: MotionEvent) {
        // ignore

    }

    /** 快速滑动 */
    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        when (mode) {
        0 -> // SideBar 不处理 fling
            return false
        else -> return true

        }
    }

    /** 处理滑动 */
    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        when (mode) {
        0 -> { // 滑动时根据手指当前 y 计算 index
            val sideBar = view as SideBar
            val y = e2.y
            var newIndex = 0
            // Same lookup as onDown, but from the current point e2; touching is not set here, and
            // the scroll is reported as handled.
            if (y <= sideBar.offsetY) newIndex = 0
            else if (y >= sideBar.offsetY + (sideBar.textSize + sideBar.spacing) * (sideBar.alphabetChars.size - 1)) newIndex = sideBar.alphabetChars.size - 1
            else for (i in sideBar.alphabetChars.indices) {
                val top = sideBar.offsetY + (sideBar.textSize + sideBar.spacing) * i
                if (top > y) { newIndex = max(0, i); break }
            }
            sideBar.currentIndex = newIndex
            sideBar.invalidate()
            return true
        }
        // 纵向滑动距离大于横向时，按起点所在的左右半屏用 e1/e2 的纵向差值回调；否则忽略
        else -> { val gesturesView = view as VideoGesturesView
            // A view not yet laid out has width 0, which leaves no halves to split, so the scroll
            // is ignored.
            if (gesturesView.width <= 0) return false
            // The callback receives the total rise since the down event, e1.y - e2.y, which is
            // positive when the finger moves up; a drag from y 500 to 420 passes 80.
            if (e1 != null && abs(distanceY) > abs(distanceX)) {
                gesturesView.mIsScrolling = true
                if (e1.x < gesturesView.width / 2) {
// 左半屏
                    gesturesView.leftCallback?.invoke(e1.y - e2.y)
                }else {
// 右半屏
                    gesturesView.rightCallback?.invoke(e1.y - e2.y)
                }
            }
            return false
        }
        }

        }

/** 按下后尚未移动或抬起时触发，这里空实现 */
    override fun onShowPress(e: MotionEvent) {
        // ignore
    }



    /**
     * Mode 0 ignores taps, other modes pass the tap's x to tapCallback, and every mode reports the
     * tap as handled.
     */
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        when (mode) {
        0 -> {}
        else -> {  (view as VideoGesturesView).tapCallback?.invoke(e.x) }
    }
        return true
    }
}

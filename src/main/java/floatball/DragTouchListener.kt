/*
 * Drags the floating ball's overlay window with the finger and keeps it inside the screen on
 * release. Each move writes the raw touch point into the ball's shared layout params and pushes
 * them through the window manager. The release clamps those same params to the screen edges,
 * applies them again, and reports whether the gesture moved far enough to count as a drag.
 */
package floatball

import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

class DragTouchListener(
    private val floatBall: FloatBall,
    private val screenWidth: Int,
    private val screenHeight: Int
) : View.OnTouchListener {
    private var downX = 0f
    private var downY = 0f

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX - v.x
                downY = event.rawY - v.y
                downX = event.rawX
                downY = event.rawY
            }

            MotionEvent.ACTION_MOVE -> {
                // Returns false without moving anything if the ball has no view.
                val ball = floatBall.ballView ?: return false
                val params = floatBall.getLayoutParams()
                // The window sits offset from the finger: a quarter of the ball size to the left
                // and three quarters up. For example, with ballSize 200 the window goes to rawX-50
                // and rawY-150.
                params.x = event.rawX.toInt() - floatBall.ballSize / 4
                params.y = event.rawY.toInt() - floatBall.ballSize / 4 * 3
                floatBall.windowManager.updateViewLayout(ball, params)
            }

            MotionEvent.ACTION_UP -> {
                val currentX = event.rawX
                val currentY = event.rawY

                val ball = floatBall.ballView
                if (ball != null) {
                    val params = floatBall.getLayoutParams()

                    // 边界检测
                    if (params.x < 0) params.x = 0
                    if (params.y < 0) params.y = 0
                    // The right and bottom clamps keep the whole ball visible: with a screen width
                    // of 1080 and ballSize 200, x is at most 880.
                    if (params.x + floatBall.ballSize > screenWidth) {
                        params.x = screenWidth - floatBall.ballSize
                    }
                    if (params.y + floatBall.ballSize > screenHeight) {
                        params.y = screenHeight - floatBall.ballSize
                    }
                    floatBall.windowManager.updateViewLayout(ball, params)
                }

                // The release is consumed, and the click suppressed, only when it moved more than
                // 3 px on either axis.
                return abs(currentX - downX) > 3 || abs(currentY - downY) > 3
            }
        }
        // Down and move return false, so the view still handles the gesture itself and a click can
        // fire.
        return false
    }
}

package app.ui

import app.room.dialog.DispatchTaskLambda
import com.aldavia.boba.common.DrawNumberSwitcherView

class DrawNumberResetAction(
    private val view: DrawNumberSwitcherView,
    private val numbers: ArrayList<Int>,
    private val onComplete: DispatchTaskLambda,
    private val mode: Int
) : () -> Unit {

    override fun invoke() {
        when (mode) {
        0 -> {
            // onComplete runs only after the image is set, so a failed lookup skips it.
            // A random one of the numbers; an empty list throws before onComplete.
            view.focusSwitcher.setImageResource(numbers.random())
              onComplete() }
        else -> { // 绘制右侧 ImageView 的图像资源
            // Other modes need at least three numbers.
            view.rightSwitcher.setImageResource(numbers[2])
            onComplete() }
        }  // 重置右侧数字为 numbers[2]

    }
}

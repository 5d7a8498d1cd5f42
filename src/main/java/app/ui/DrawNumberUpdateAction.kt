/*
 * Sets one DrawNumberSwitcherView digit to a fixed entry: mode 0 puts numbers[0] on the left, and
 * any other mode puts numbers[1] in the centre.
 */
package app.ui

import com.aldavia.boba.common.DrawNumberSwitcherView

class DrawNumberUpdateAction(
    private val view: DrawNumberSwitcherView,
    private val numbers: ArrayList<Int>,
    private val mode: Int
) : () -> Unit {

    override fun invoke() {
        when (mode) {
        0 -> view.leftSwitcher.setImageResource(numbers[0])
        else -> view.centerSwitcher.setImageResource(numbers[1])
        }// 更新中间数字为 numbers[1]

    }
}

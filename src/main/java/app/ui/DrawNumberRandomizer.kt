/*
 * Per-tick callback that sets one DrawNumberSwitcherView digit from the numbers list, which needs
 * at least nine entries. Mode 0 sets the left digit from the time, mode 1 sets the centre digit at
 * random, and any other mode sets the right digit at random.
 */
package app.ui

import com.aldavia.boba.common.DrawNumberSwitcherView
import kotlin.random.Random
import kotlin.random.nextInt

class DrawNumberRandomizer(
    private val view: DrawNumberSwitcherView,
    private val numbers: List<Int>,
    private val mode: Int
) : (Long, Int) -> Unit {

    override fun invoke(time: Long, index: Int) {
        when (mode) {
            0 -> {
                // For a non-negative time this gives an index from 0 to 8; for example, time 23
                // picks numbers[5].
                val timeIndex = time % 9
                view.leftSwitcher.setImageResource(numbers[timeIndex.toInt()])
            }
            1 -> {
                val randomIndex = Random.nextInt(0..8) % 9
                view.centerSwitcher.setImageResource(numbers[randomIndex])
            }

            else -> {
                // 随机获取数字
                val randomIndex = Random.nextInt(0..8) % 9
                // 绘制右侧 ImageView 的图像资源
                view.rightSwitcher.setImageResource(
                    numbers[randomIndex]
                )
            }
        }
    }
}

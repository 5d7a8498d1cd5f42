/*
 * Counts down in 100 ms ticks, passing the remaining time and a zero-based tick index to the
 * listener; onFinish resets the index to 0.
 */
package app.util.toast

import android.os.CountDownTimer

class TickCountDownTimer(
    millisInFuture: Long,
    private val tickListener: ((millisUntilFinished: Long, tickCount: Int) -> Unit)?,
    private val finishListener: (() -> Unit)?,
) : CountDownTimer(millisInFuture, 100) {

    private var tickCount = 0

    override fun onTick(millisUntilFinished: Long) {

        tickListener?.invoke(millisUntilFinished, tickCount++)
    }

    override fun onFinish() {
        tickCount = 0

        finishListener?.invoke()
    }

}

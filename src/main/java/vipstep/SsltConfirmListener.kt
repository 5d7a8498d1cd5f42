package vipstep

import android.widget.ProgressBar
import android.widget.TextView

/**
 * Places the VIP progress cursor over the bar's current end (current of target), kept inside the
 * bar; runs once the views are laid out.
 */
class SsltConfirmListener(
    private val cursor: TextView,
    private val bar: ProgressBar,
    private val current: Int,
    private val target: Int
) : Runnable {
    override fun run() {
        if (target <= 0) return
        val end = bar.left + bar.width * current / target
        val x = end - cursor.width / 2
        cursor.x = x.coerceIn(bar.left, bar.right - cursor.width).toFloat()
    }
}

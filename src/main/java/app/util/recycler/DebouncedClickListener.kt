package app.util.recycler

import android.os.SystemClock
import android.view.View

/**
 * 防抖点击监听器
 *
 * 功能：防止用户在指定的时间间隔 [intervalMillis]（毫秒）内对同一个 View 进行重复点击。
 * 使用场景：将此监听器设置给任意 View，并传递点击回调逻辑。
 *
 * @param intervalMillis 点击间隔阈值（毫秒）
 * @property listener 实际的点击事件回调，当点击事件被允许触发时调用
 */
class DebouncedClickListener(
    private val intervalMillis: Long,
    private val listener: (View) -> Any?
) : View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val currentTime = SystemClock.elapsedRealtime()
        // 判断距离上一次点击的时间差是否超过阈值
        if (currentTime - lastClickTime > intervalMillis) {
            lastClickTime = currentTime
            listener(v)
        }
    }
}

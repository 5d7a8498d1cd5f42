/*
 * Emits a rocket's remaining seconds once per second and decrements rocket.countDownTime in place.
 */
package app.rocket.anim

import com.aldavia.boba.room.rocket.weight.SmallRocketView
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * 使用Kotlin协程实现倒计时
 */
suspend fun FlowCollector<Long>.runCountdown(rocket: SmallRocketView, onFinished: () -> Unit) {
    if (rocket.countDownTime <= 0) {
        return
    }
    //发送当前时间后延时一秒
    emit(rocket.countDownTime)
    delay(1000L)
    do {
        //每次减一
        rocket.countDownTime -= 1
        // A start of 3 emits 3, 2 and 1, then calls onFinished and ends. A start of 0 or less
        // returns without either.
        if (rocket.countDownTime == 0L) {
            onFinished.invoke()
        }
        if (rocket.countDownTime > 0) {
            emit(rocket.countDownTime)
        } else {
            break
        }
        delay(1000L)
    } while (true)
}

/*
 * Two click consumers that do nothing: one takes any value, the other a nullable View.
 */
package app.contract

import android.view.View
import kotlin.jvm.functions.Function1

/**
 * 空的点击消费者，不做任何处理。
 */
object NoOpViewConsumer : (Any?) -> Unit {
    override fun invoke(p0: Any?) {
    }
}

object NoopViewConsumer : Function1<View?, Unit> {
    override fun invoke(value: View?) {
    }
}

package app.contract

import android.view.View
import kotlin.jvm.functions.Function1

/**
 * A click handler that ignores the view and does nothing.
 */
object NoopViewConsumer : Function1<View?, Unit> {
    override fun invoke(value: View?) {
    }
}

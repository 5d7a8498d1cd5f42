package app.boba.callbacks

import org.greenrobot.eventbus.EventBus
import app.event.PayResultEvent

class PayJsBridge() {
    @android.webkit.JavascriptInterface
    fun onPaySuccess(payType: Int) {
        val payEvent = PayResultEvent(payType)
        // Create the shared bus on first use, then post the result to it.
        val bus = EventBus.getDefault()
        bus.post(payEvent)
    }

    @android.webkit.JavascriptInterface
    fun result(code: Int, channel: String) {
    }
}

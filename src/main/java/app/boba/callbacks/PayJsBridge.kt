package app.boba.callbacks

import event.PayResultEvent

class PayJsBridge() {
    @android.webkit.JavascriptInterface
    fun onPaySuccess(payType: Int) {
        val payEvent = PayResultEvent(payType)
        // Create the shared bus on first use, then post the result to it.
        var bus = L9.d_2.r
        if (bus == null) {
            synchronized(L9.d_2::class.java) {
                bus = L9.d_2.r
                if (bus == null) {
                    bus = L9.d_2(L9.d_2.s)
                    L9.d_2.r = bus
                }
            }
        }
        bus.d(payEvent)
    }

    @android.webkit.JavascriptInterface
    fun result(code: Int, channel: String) {
    }
}

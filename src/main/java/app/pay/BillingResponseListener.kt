/*
 * One object serves as both the connection listener and the consume listener, and resumes a single
 * cancellable continuation with the outcome. Setup and disconnection resume it with a ResultInfo.
 * Consumption resumes it with a Pair of BillingResult and purchase token. The caller gets Any? and
 * must cast it to fit whichever call it passed this listener to.
 */
package app.pay

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import tv.danmaku.android.log.BLog

/**
 * startConnection 与消费结果的回调
 */
internal class BillingResponseListener(
    private val continuation: CancellableContinuation<Any?>,
) : BillingClientStateListener, ConsumeResponseListener {

    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {


        // The guard skips a continuation that was already resumed or cancelled, since resuming it
        // a second time throws IllegalStateException.
        if (continuation.isActive) {

            continuation.resume(Pair(billingResult, purchaseToken))
        }
    }

    override fun onBillingServiceDisconnected() {
        BLog.w("tag_pay", "onBillingServiceDisconnected")

        // A disconnect can arrive after setup has already resumed the continuation; the guard
        // keeps that later callback from resuming it again.
        if (continuation.isActive) {
            BLog.w("tag_pay", "startConnection fail: billing service disconnected")

            continuation.resume(ResultInfo(false, errorCode = -1, errorMessage = "billing service disconnected"))
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode

        // 0 is BillingResponseCode.OK; any other code counts as a failed connection.
        if (responseCode == 0) {
            BLog.i("tag_pay", "startConnection success")

            continuation.resume(ResultInfo(true))
        } else {
            val debugMessage = billingResult.debugMessage
            BLog.w("tag_pay", "startConnection fail: responseCode=$responseCode, debugMessage=$debugMessage")

            // The raw billing response code is kept as errorCode, while a disconnection reports
            // -1, so callers can tell the two cases apart.
            continuation.resume(ResultInfo(false, errorCode = responseCode, errorMessage = debugMessage))
        }
    }
}

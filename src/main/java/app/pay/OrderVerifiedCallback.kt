/*
 * When called with the verified order's notify info, this logs success and resumes the waiting
 * coroutine with a successful ResultInfo wrapping that info.
 */
package app.pay

import com.garlerix.model.PayModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import tv.danmaku.android.log.BLog

class OrderVerifiedCallback(val continuation: Continuation<ResultInfo>) :
    Function1<PayModel.GooglePayNotifyInfo, Unit> {
    override fun invoke(notifyInfo: PayModel.GooglePayNotifyInfo) {
        BLog.i("tag_pay", "verifyOrder onSuccess")
        continuation.resume(ResultInfo(true, notifyInfo))
    }
}

package app.notify

import app.login.LoginCallback
import app.util.toast.CommonUtils
import tv.danmaku.android.log.BLog

/**
 * The Facebook login callback of the security screen (kind 1), where a Facebook account is bound
 * rather than logged in with: a failure is shown as an error toast and logged, a cancel only logged.
 */
class AnalyticsTracker(private val kind: Int) : LoginCallback {
    override fun onResult(params: String) {
        BLog.e("AnalyticsTracker", "facebook bind failed ($kind): $params")
        CommonUtils.showErrorToast(params)
    }

    override fun onCancel() {
        BLog.d("AnalyticsTracker", "facebook bind cancelled ($kind)")
    }
}

package app.notify

import android.os.Bundle
import app.login.LoginCallback
import com.aldavia.boba.user.setting.DatePickerDialogFragment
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

    companion object {
        /**
         * The profile editor's birthday picker: [selectDate] (yyyy-MM-dd, null keeps today) is
         * preselected and the year list reaches [distanceStartYear] years back (null: 100).
         * [variant] 1 is the profile editor's picker, the one caller.
         */
        @JvmStatic
        fun createDatePickerDialog(selectDate: String?, distanceStartYear: Int?, @Suppress("UNUSED_PARAMETER") variant: Int): DatePickerDialogFragment {
            val dialog = DatePickerDialogFragment()
            dialog.arguments = Bundle().apply {
                putString("select_date", selectDate)
                putInt("distanceStartYear", distanceStartYear ?: 100)
            }
            return dialog
        }
    }
}

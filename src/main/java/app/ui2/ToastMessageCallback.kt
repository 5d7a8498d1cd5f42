/*
 * Shows a toast for a failure reason. Mode 0 puts the follow-failure resource text and a
 * full-width colon before the reason, and every other mode shows the reason unchanged.
 */
package app.ui2

import views.ViewFinder
import app.util.toast.CommonUtils
import com.aldavia.boba.R

class ToastMessageCallback(private val mode: Int) : (String) -> Unit {

    override fun invoke(reason: String) {

        when(mode) {
            0-> {
                CommonUtils.showCommonToast(ViewFinder.getApp().applicationContext.resources.getString(R.string.fans_item_fragment_follow_fail) + "：" + reason)
            }
            else-> {
                CommonUtils.showCommonToast(reason)
            }
        }
    }

    /**
     * These are shared instances. Modes 1 through 5 behave identically, so only followFailToast
     * produces different output.
     */
    companion object {
        @JvmField
        val toastOne: ToastMessageCallback = ToastMessageCallback(1)

        @JvmField
        val followFailToast: ToastMessageCallback = ToastMessageCallback(0)

        @JvmField
        val toastTwo: ToastMessageCallback = ToastMessageCallback(2)

        @JvmField
        val toastThree: ToastMessageCallback = ToastMessageCallback(3)

        @JvmField
        val toastFour: ToastMessageCallback = ToastMessageCallback(4)

        @JvmField
        val toastFive: ToastMessageCallback = ToastMessageCallback(5)
    }
}

/*
 * Shows string events from LiveData as toasts, chosen by mode: 0 toasts every value, 1 logs
 * non-null values under the PictureBean tag and toasts them, 2 toasts non-null values, and any
 * other mode shows a short platform Toast on the app context for non-blank text only.
 */
package app.user.callbacks

import android.util.Log
import android.widget.Toast
import androidx.lifecycle.Observer
import app.util.toast.CommonUtils
import views.ViewFinder
import tv.danmaku.android.log.BLog

/**
 * LiveData 字符串事件 Toast 观察者
 */
class StringEventObserver(
    private val mode: Int
) : Observer<String?> {

    override fun onChanged(message: String?) {
        when (mode) {
            0 -> {
                CommonUtils.showCommonToast(message!!)
            }

            1 -> {
                if (message != null) {
                    Log.i("PictureBean", "error $message")
                    CommonUtils.showCommonToast(message)
                }
            }

            2 -> {
                if (message != null) {
                    CommonUtils.showCommonToast(message)
                }
            }

            else -> {
                if (!message.isNullOrBlank()) {
                    // A failing toast is logged as a warning and not rethrown.
                    try {
                        Toast.makeText(ViewFinder.appContext(), message, Toast.LENGTH_SHORT).show()
                    } catch (e: Exception) {
                        BLog.w("showToast fail", e)
                    }
                }
            }
        }
    }
}

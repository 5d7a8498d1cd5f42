package navigation

import androidx.fragment.app.FragmentActivity
import app.util.toast.CommonUtils

/**
 * A notice to the user, shown as a toast.
 */
object NoticeHelper {
    fun show(message: String) {
        CommonUtils.showCommonToast(message)
    }
}

/**
 * The gift list's added-record callback bound to [activity]: [ref] gets the activity and the flag.
 */
fun registerStartCallback(activity: FragmentActivity, ref: (Any?, Any?) -> Unit): (Boolean) -> Unit =
    { dropped -> ref(activity, dropped) }

/**
 * The gift list's cleared callback bound to [activity].
 */
fun registerStopCallback(activity: FragmentActivity, ref: (Any?) -> Unit): () -> Unit = { ref(activity) }

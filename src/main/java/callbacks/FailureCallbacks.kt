package callbacks

import app.util.toast.CommonUtils

/** What a failed request shows: DEFAULT puts its message in a toast. */
object FailureCallbacks {
    val DEFAULT: (String) -> Unit = { message -> CommonUtils.showCommonToast(message) }
}

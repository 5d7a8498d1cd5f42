package app.broadcaster.callbacks

import app.util.toast.CommonUtils

/**
 * Shows the given text as a common toast.
 */
object CommonToastFunction : Function1<String, Unit> {
    /**
     * The text is typed here, so unlike SignDetailCallbacks kind 0 no cast can fail.
     */
    override fun invoke(obj: String) {
        CommonUtils.showCommonToast(obj)
    }
}

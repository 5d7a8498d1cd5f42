/*
 * A callback object that shows the string it receives as a common toast.
 */
package app.room.tvcallbacks

import app.util.toast.CommonUtils

internal object CommonToastRef : (String) -> Unit {
    override fun invoke(message: String) {
        CommonUtils.showCommonToast(message)
    }
}

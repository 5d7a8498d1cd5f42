/*
 * Singleton error handler that shows the given text as a common toast.
 */
package app.room.dialog

import app.util.toast.CommonUtils

object ShowToastLambda : ((String) -> Unit) {

    override fun invoke(it: String) {
        CommonUtils.showCommonToast(it)
    }
}

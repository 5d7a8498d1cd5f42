/*
 * Shows its string argument as the app's common toast.
 */
package app.chat

import app.util.toast.CommonUtils

object CommonToastShower : Function1<String, Unit> {

    override fun invoke(it: String) {
        CommonUtils.showCommonToast(it)
    }
}

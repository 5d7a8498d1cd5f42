/*
 * Singleton function object that shows any given message as a common toast.
 */
package app.room.dialog

import app.util.toast.CommonUtils

object CommonToastRef : Function1<String, Unit> {

    override fun invoke(msg: String) {
        CommonUtils.showCommonToast(msg)
    }
}

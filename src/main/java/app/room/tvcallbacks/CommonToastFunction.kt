/*
 * Function object that hands a possibly null message to showCommonToast.
 */
package app.room.tvcallbacks

import app.util.toast.showCommonToast

object CommonToastFunction : (String?) -> Unit {

    override fun invoke(msg: String?) {
        showCommonToast(msg)
    }
}

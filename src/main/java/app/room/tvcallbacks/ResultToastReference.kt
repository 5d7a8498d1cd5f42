/*
 * Function object that forwards a result flag and message to showResultToast.
 */
package app.room.tvcallbacks

import app.util.toast.showResultToast

object ResultToastReference : (Boolean, String) -> Unit {

    override fun invoke(result: Boolean, msg: String) {
        showResultToast(result, msg)
    }
}

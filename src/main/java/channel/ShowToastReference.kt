/*
 * One shared String callback that shows every message it receives with showCommonToast.
 */
package channel

import app.util.toast.showCommonToast

internal class ShowToastReference private constructor() : (String) -> Unit {

    override fun invoke(message: String) {
        showCommonToast(message)
    }

    companion object {
        val instance = ShowToastReference()
    }
}

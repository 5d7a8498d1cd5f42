/*
 * Gives fixed-behaviour callbacks to callers that need a function. Only kind 1 acts, showing its
 * argument as a toast, and kinds 0, 2, 3 and 4 ignore their argument.
 */
package app.chat

import app.util.toast.CommonUtils

class StringActionHandler(
    private val kind: Int
) : (Any?) -> Unit {
    companion object {
        val nothingFirst = StringActionHandler(0)
        val toastHandler = StringActionHandler(1)
        val nothingSecond = StringActionHandler(2)
        val nothingThird = StringActionHandler(3)
        val nothingFourth = StringActionHandler(4)

        // The room private chat's quiet failures: quick inputs and the partner's follow-back info.
        val quickInputCallback = nothingFirst
        val otherInfoCallback = nothingSecond
    }

    override fun invoke(it: Any?) {
        when (kind) {
            // A null argument is passed on to the toast call as it is.
            1 -> CommonUtils.showCommonToast(it as String?)
        }
    }
}

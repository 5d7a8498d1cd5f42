/*
 * Shows the given string with CommonUtils.showCommonToast when invoked. Nothing from the
 * constructor is kept, and the companion instance is shared by everyone using it.
 */
package app.room.tvcallbacks

import app.util.toast.CommonUtils

class ShowCommonToastHandler(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
        (String) -> Unit {

    override operator fun invoke(value: String) {
        CommonUtils.showCommonToast(value)
    }

    companion object {
        @JvmField
        val instance = ShowCommonToastHandler(
            1, CommonUtils::class.java, "showCommonToast", "showCommonToast(Ljava/lang/String;)V", 1
        )
    }
}

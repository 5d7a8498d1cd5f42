/*
 * Forwards the given string unchanged to CommonUtils.showCommonToast. Constructor arguments are
 * not stored, and the companion holds one shared instance.
 */
package app.room.tvcallbacks

import app.util.toast.CommonUtils

class ShowCommonToastFunction(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    (String) -> Unit {

    override operator fun invoke(value: String) {
        CommonUtils.showCommonToast(value)
    }

    companion object {
        @JvmField
        val instance = ShowCommonToastFunction(
            1, CommonUtils::class.java, "showCommonToast", "showCommonToast(Ljava/lang/String;)V", 1
        )
    }
}

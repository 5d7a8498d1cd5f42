/*
 * Invoking it passes the string to CommonUtils.showCommonToast. The constructor arguments are not
 * kept, and the companion exposes one shared instance.
 */
package app.room.tvcallbacks

import app.util.toast.CommonUtils

class ShowCommonToastWrapper(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
        (String) -> Unit {
	companion object {
		@JvmField
		val instance = ShowCommonToastWrapper(
			1, CommonUtils::class.java, "showCommonToast", "showCommonToast(Ljava/lang/String;)V", 1
		)
	}
	override operator fun invoke(value: String)  {
		CommonUtils.showCommonToast(value)
	}
}

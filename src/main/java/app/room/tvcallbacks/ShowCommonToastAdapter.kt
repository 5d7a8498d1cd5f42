/*
 * Function object that shows its string argument through CommonUtils.showCommonToast. The
 * constructor arguments are not kept, and the companion's instance is one shared object.
 */
package app.room.tvcallbacks

import app.util.toast.CommonUtils

class ShowCommonToastAdapter(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    (String) -> Unit {
    companion object {
        @JvmField
        val instance = ShowCommonToastAdapter(
            1, CommonUtils::class.java, "showCommonToast", "showCommonToast(Ljava/lang/String;)V", 1
        )
    }
    override operator fun invoke(value: String)  {
        CommonUtils.showCommonToast(value)
    }

}

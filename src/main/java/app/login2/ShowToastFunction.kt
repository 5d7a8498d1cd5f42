/*
 * Function object that shows its string argument as a common toast.
 */
package app.login2

import app.util.toast.CommonUtils

internal object ShowToastFunction : (String)->Unit{
    override fun invoke(p1:String){
        CommonUtils.showCommonToast(p1)
    }
}

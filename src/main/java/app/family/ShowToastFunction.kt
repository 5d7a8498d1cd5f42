/*
 * Shows any string it is given as a common toast; SHOW_TOAST is one shared instance.
 */
package app.family

import app.util.toast.CommonUtils

class ShowToastFunction : Function1<String, Unit> {

    override fun invoke(p0: String) {
        CommonUtils.showCommonToast(p0)
    }

    companion object {
        @JvmField
        val SHOW_TOAST = ShowToastFunction()
    }
}

/*
 * Exposes showCommonToast as one shared (String) -> Unit value that Java can reach statically.
 */
package app.room2

import app.util.toast.showCommonToast

class ShowToastFunction {
    companion object {
        @JvmStatic
        val instance: (String) -> Unit = ::showCommonToast
    }
}

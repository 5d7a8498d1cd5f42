/*
 * On error, sets the primary list to empty and shows the message as a toast.
 */
package app.priletec

import app.util.toast.showCommonToast

class ToastErrorCallback(private val vm : PairedLiveDataViewModel) : (String) -> Unit {
    override fun invoke(target: String) {
        vm.primaryValue.postValue(emptyList<Any>())
        showCommonToast(target)
    }
}

/*
 * Handles user list errors by showing the message as a toast and marking loading as done.
 */
package app.priletec

import app.util.toast.showCommonToast

class ErrorCallback(val vm: UserListViewModel, val t: Int) : (Any?) -> Unit {
    override fun invoke(msg: Any?) {
        when (t) {
            0 -> {
                showCommonToast(msg as String?)
                vm.loaded.postValue(true)
            }
            else -> {
                showCommonToast(msg as String?)
                vm.loaded.postValue(true)
                // For any t other than 0 the allowed set is cleared, so the next requestUserList
                // fetches online members again.
                vm.allowedUserIds = null
            }
        }
    }
}

package app.priletec

import app.util.toast.showCommonToast

class ErrorCallback(val vm: UserListViewModel, val t: Int) : (String) -> Unit {
    override fun invoke(msg: String) {
        when (t) {
            0 -> {
                showCommonToast(msg)
                vm.loaded.postValue(true)
            }
            else -> {
                showCommonToast(msg)
                vm.loaded.postValue(true)
                // Mode 1 also clears allowedUserIds so the next requestUserList fetches online
                // members again.
                vm.allowedUserIds = null
            }
        }
    }
}

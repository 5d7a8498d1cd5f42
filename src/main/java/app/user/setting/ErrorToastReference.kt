package app.user.setting

import app.util.toast.CommonUtils

/**
 * Passes msg straight to showErrorToast. It holds no state, so the shared instance below is
 * enough.
 */
class ErrorToastReference : Function1<String, Unit> {
    override fun invoke(msg: String) {
        CommonUtils.showErrorToast(msg)
    }

    companion object {
        val instance = ErrorToastReference()
    }
}

package app.user.setting

import app.util.toast.CommonUtils

/**
 * Passes msg straight to showErrorToast. It holds no state, so it is a single object.
 */
object ErrorToastReference : Function1<String?, Unit> {
    override fun invoke(msg: String?) {
        CommonUtils.showErrorToast(msg)
    }
}

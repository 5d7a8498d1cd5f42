package setting

import app.util.toast.CommonUtils

/** Shows a failed avatar upload's message as an error toast. */
object AvatarUploadErrorHandler : (String) -> Unit {
    override fun invoke(message: String) {
        CommonUtils.showErrorToast(message)
    }
}

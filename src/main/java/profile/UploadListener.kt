package profile

import app.util.toast.CommonUtils

/** The profile avatar upload's failure callback (written from its caller): shows the upload's error message. */
class UploadListener private constructor() : (String) -> Unit {
    override fun invoke(message: String) = CommonUtils.showErrorToast(message)

    companion object {
        @JvmField
        val INSTANCE = UploadListener()
    }
}

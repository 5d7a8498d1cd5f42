package setting

import app.util.toast.CommonUtils

/** Shows a failed profile picture upload's message as a toast. */
object ProfileToastReference : (String) -> Unit {
    override fun invoke(message: String) {
        CommonUtils.showCommonToast(message)
    }
}

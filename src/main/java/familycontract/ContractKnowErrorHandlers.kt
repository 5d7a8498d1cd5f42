package familycontract

import app.util.toast.CommonUtils

/** The request operation screen's answers to a failed contract notice load: its message as a toast. */
object ContractKnowErrorHandlers {
    val DETAIL_KNOW_ERROR: (String) -> Unit = { CommonUtils.showCommonToast(it) }
    val APPLY_KNOW_ERROR: (String) -> Unit = { CommonUtils.showCommonToast(it) }
}

package app.contract

import app.util.toast.CommonUtils
import com.garlerix.model.ContractKnowBean

/**
 * The contract screens' shared answers to FamilyModel's contract calls: the list refreshes made
 * only to refresh ignore their failure, the contract notice is kept by FamilyModel itself, and a
 * failed notice or template load shows its message.
 */
object ContractMessageHandler {
    val requestAllContractCallback: (String?) -> Unit = {}
    val ignoreFirst: (String?) -> Unit = {}
    val ignoreSecond: (String?) -> Unit = {}

    val managementKnowSuccess: (ContractKnowBean) -> Unit = {}
    val managementKnowError: (String) -> Unit = { CommonUtils.showCommonToast(it) }
    val knowHandler: (String) -> Unit = { CommonUtils.showCommonToast(it) }
    val editorKnowError: (String) -> Unit = { CommonUtils.showCommonToast(it) }
    val templateHandler: (String) -> Unit = { CommonUtils.showCommonToast(it) }
}

package app.contract

import app.data.AppUtil
import com.aldavia.boba.home.family.contract.ContractEditorActivity
import com.garlerix.model.Models

/**
 * Dispatches on kind: 1 handles a successful edit, and any other value sends the edit request.
 * The kind is fixed when the instance is built.
 */
class ContractEditorInvoker(
    private val activity: ContractEditorActivity,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() = when (kind) {
        // 0 stood for the editor's view binding: ContractEditBinding.inflate, which the activity's
        // binding is made with.
        0 -> Unit

        // Success path for editContract: close loading, open contract detail,
        // and close the editor.
        1 -> {
            activity.hideLoading()
            // This branch is only reached after an edit request, and an edit requires a
            // contractId. A null here throws.
            val contractId = activity.editorState.contractId!!
            AppUtil.openContractDetail(activity, contractId)
            activity.finish()
        }

        // Confirm dialog action after editing an existing contract.
        else -> {
            activity.showAddButton()
            // All five fields must be non-null. The save handler (ContractEditorCallback kind 3)
            // checks the name, template id and update time, and sets memberIds, before this dialog
            // can appear. Success goes to kind 1 and failure to ContractEditorResultHandler kind
            // 1.
            Models.familyModel.editContract(
                activity.editorState.contractId!!.toString(),
                activity.editorState.contractName!!,
                activity.editorState.templateId!!,
                activity.editorState.memberIds!!,
                activity.editorState.templateUpdateTime!!,
                ContractEditorInvoker(activity, 1),
                ContractEditorResultHandler(activity, 1),
            )
        }
    }
}

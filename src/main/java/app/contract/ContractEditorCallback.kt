/*
 * Handles the contract editor's async results and clicks, with the behavior picked by a kind fixed
 * when the instance is built. Kinds 0 and 1 fill the form from the template list and the signing
 * instructions, and each hides loading only once both are loaded. Kind 3 saves, kind 4 applies a
 * picked template, kind 5 opens the template menu and kind 2 leaves after a contract is created.
 * Every branch works on the activity's editorState, which save validates and sends to
 * createContract or, through ContractEditorInvoker, to editContract. The remaining kinds each
 * toggle one month checkbox.
 */
package app.contract

import android.content.Intent
import android.view.View
import androidx.fragment.app.XBBaseDialogFragment
import app.chat.ChatLauncher
import app.data.AppUtil
import app.family.ui2.SwitchableClickAction
import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.aldavia.boba.home.family.broadcaster.ListMenuDialogFragment
import com.aldavia.boba.home.family.contract.ContractEditorActivity
import com.garlerix.model.ContractIdBean
import com.garlerix.model.ContractKnowBean
import com.garlerix.model.ContractListBeans
import com.garlerix.model.ContractTemplateBean
import com.garlerix.model.Models
import kotlin.jvm.internal.Ref

class ContractEditorCallback(
    private val activity: ContractEditorActivity,
    private val kind: Int,
) : Function1<Any?, Unit> {

    /**
     * Any kind above 9, or a negative one, falls to the last branch and toggles month36.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            // Template list callback; hides loading once both data sets exist and selects the matching template.
            0 -> {
                // A null response becomes an empty list, so templates is set non-null even when
                // nothing came back.
                val list = (value as ContractListBeans<ContractTemplateBean>?)?.records.orEmpty()
                activity.templates = list
                // Loading stays up until the model also holds contractKnow; the instructions
                // branch makes the same check, so whichever result arrives second hides it.
                if (Models.familyModel.contractKnow != null) {
                    if (activity.templates != null) {
                        activity.hideLoading()
                    }
                }
                // Finds the first template whose id equals the editor's templateId; with
                // templateId 5 and listed ids 3, 5, 7 the search stops at 5.
                val iterator = list.iterator()
                var selectedTemplate: ContractTemplateBean? = null
                while (iterator.hasNext()) {
                    val candidate = iterator.next()
                    if (matchFound(candidate, activity.editorState.templateId)) {
                        selectedTemplate = candidate
                        break
                    }
                }
                val selected = selectedTemplate
                // A match copies id, name, update time and content into the state, shows name and
                // content, and stops here.
                if (selected != null) {
                    val state = activity.editorState
                    state.templateId = selected.templateId
                    state.templateName = selected.templateName
                    state.templateUpdateTime = selected.templateUpDateTime
                    state.templateContent = selected.templateContent
                    activity.binding.templateSelectText.setText(state.templateName)
                    activity.binding.templateContent.setText(state.templateContent)
                    return
                }
                // An existing contract whose template is no longer listed cannot be edited: the
                // editor shows an error, refreshes all contracts with handlers that ignore the
                // results, returns result code 2 with CONTRACT_INVALID set, and closes.
                if (activity.editorState.contractId != null) {
                    CommonUtils.showCommonToast(activity.getString(R.string.contract_editor_activity_error_toast))
                    Models.familyModel.requestAllContract(NoopListConsumerA,
                        ContractMessageHandler.ignoreSecond,
                    )
                    val data = Intent()
                    data.putExtra("CONTRACT_INVALID", true)
                    activity.setResult(2, data)
                    activity.finish()
                    return
                }
                // A new contract defaults to the first template; an empty list leaves the template
                // unset, so a later save asks the user to pick a type.
                val fallbackTemplates = activity.templates
                if (fallbackTemplates != null) {
                    val fallback = fallbackTemplates.firstOrNull()
                    if (fallback != null) {
                        val state = activity.editorState
                        state.templateId = fallback.templateId
                        state.templateName = fallback.templateName
                        state.templateUpdateTime = fallback.templateUpDateTime
                        state.templateContent = fallback.templateContent
                        activity.binding.templateSelectText.setText(state.templateName)
                        activity.binding.templateContent.setText(state.templateContent)
                    }
                }
            }

            // Signing instructions callback; hides loading once both data sets exist.
            1 -> {
                // The cast is non-null, so a null value throws here.
                val instructions = value as ContractKnowBean
                if (Models.familyModel.contractKnow != null) {
                    if (activity.templates != null) {
                        activity.hideLoading()
                    }
                }
                activity.binding.signingInstructions.setText(instructions.familyContent)
            }

            // Create-contract success callback; opens the verify page in select mode, else the contract detail page.
            2 -> {
                val result = value as ContractIdBean
                // Loading is hidden before leaving, and the editor closes on both paths.
                activity.hideLoading()
                if (activity.selectMode) {
                    ChatLauncher.openContractVerify(activity, result.contractId, true)
                } else {
                    AppUtil.openContractDetail(activity, result.contractId)
                }
                activity.finish()
            }

            // Save button click handler; covers validation, new-contract creation, and edit confirmation.
            3 -> {
                val view = value as View?
                val contractName = activity.editorState.contractName
                // Checks run in the order name, template, months; the first failure shows its
                // toast and stops the save, and an empty name counts as missing.
                if (contractName == null || contractName.length == 0) {
                    CommonUtils.showCommonToast(activity.getString(R.string.enter_contract_name_toast))
                    return
                }
                val state = activity.editorState
                if (state.templateId == null || state.templateUpdateTime == null) {
                    CommonUtils.showCommonToast(activity.getString(R.string.select_contract_type_toast))
                    return
                }
                // Collects ids from layoutConstraints, keyed by each checked box's view id; a
                // checked box with no entry is skipped, so two checked boxes with one entry give a
                // one-item list.
                val selectedMonthIds = ArrayList<Int>()
                val checkBoxIterator = activity.checkBoxes.iterator()
                while (checkBoxIterator.hasNext()) {
                    val checkBox = checkBoxIterator.next()
                    if (checkBox.isChecked) {
                        val monthId = activity.layoutConstraints[checkBox.getId()]
                        if (monthId != null) {
                            selectedMonthIds.add(monthId)
                        }
                    }
                }
                if (selectedMonthIds.isEmpty()) {
                    CommonUtils.showCommonToast(activity.getString(R.string.select_contract_date_toast))
                    return
                }
                activity.editorState.memberIds = selectedMonthIds
                val state2 = activity.editorState
                // With no contractId this is a new contract and is created at once, with kind 2 of
                // this class on success and ContractEditorResultHandler kind 0 as the second
                // handler; the non-null assertions rest on the checks above.
                if (state2.contractId == null) {
                    activity.showAddButton()
                    Models.familyModel.createContract(
                        state2.contractName!!,
                        state2.templateId!!,
                        state2.memberIds!!,
                        state2.templateUpdateTime!!,
                        ContractEditorCallback(activity, 2),
                        ContractEditorResultHandler(activity, 0),
                    )
                    return
                }
                // Editing an existing contract needs confirmation; confirming runs
                // ContractEditorInvoker kind 2, which sends editContract with the same state.
                val dialog = ChatLauncher.createConfirmDialog(
                    activity.getString(R.string.confirm_edit_title),
                )
                dialog.confirmListener = ContractEditorInvoker(activity, 2)
                XBBaseDialogFragment.showAllowingStateLoss(dialog, activity.supportFragmentManager, "ConfirmDialogFragment")
            }

            // Template picked from the template menu.
            4 -> {
                // Screen and state are updated together, so the save check sees the picked
                // template's update time.
                val template = value as ContractTemplateBean
                activity.binding.templateSelectText.setText(template.templateName)
                activity.binding.templateContent.setText(template.templateContent)
                val state = activity.editorState
                state.templateId = template.templateId
                state.templateContent = template.templateContent
                state.templateUpdateTime = template.templateUpDateTime
                state.templateName = template.templateName
            }

            // Opens the ListMenuDialogFragment template selector when the template row is clicked.
            5 -> {
                val view = value as View?
                val templates = activity.templates ?: return
                // The reference is empty when handed to the click action and is filled once the
                // fragment exists, so an item click can reach the dialog that shows it.
                val fragmentRef = Ref.ObjectRef<ListMenuDialogFragment<ContractTemplateBean>>()
                val dialogAdapter = ContractTemplateAdapter(
                    activity.binding.templateSelect.width,
                    SwitchableClickAction(8, ContractEditorCallback(activity, 4), fragmentRef),
                )
                val dialogFragment = ListMenuDialogFragment<ContractTemplateBean>()
                dialogFragment.anchorView = activity.binding.templateSelect
                dialogFragment.items = templates
                dialogFragment.itemBinder = dialogAdapter
                dialogFragment.itemClass = ContractTemplateBean::class.java
                fragmentRef.element = dialogFragment
                XBBaseDialogFragment.showAllowingStateLoss(
                    dialogFragment,
                    activity.supportFragmentManager,
                    "ListMenuDialogFragment",
                )
            }

            // Month 3 row click handler; toggles the checkbox state.
            6 -> {
                val row = value as View?
                activity.binding.month3.setChecked(!activity.binding.month3.isChecked())
            }

            // Month 6 row click handler; toggles the checkbox state.
            7 -> {
                val row = value as View?
                activity.binding.month6.setChecked(!activity.binding.month6.isChecked())
            }

            // Month 12 row click handler; toggles the checkbox state.
            8 -> {
                val row = value as View?
                activity.binding.month12.setChecked(!activity.binding.month12.isChecked())
            }

            // Month 24 row click handler; toggles the checkbox state.
            9 -> {
                val row = value as View?
                activity.binding.month24.setChecked(!activity.binding.month24.isChecked())
            }

            // Month 36 row click handler; toggles the checkbox state.
            else -> {
                val row = value as View?
                activity.binding.month36.setChecked(!activity.binding.month36.isChecked())
            }
        }
    }

    /**
     * Returns false for a null id, so a missing templateId matches no template.
     */
    private fun matchFound(
        t: Any,
        id: Int?,
    ): Boolean {
        val template = t as ContractTemplateBean
        return id != null && template.templateId == id
    }
}

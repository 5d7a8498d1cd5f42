package app.contract

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.adapter.ContractEditBinding
import views.ViewFinder as ViewLookup
import app.data.AppUtil
import com.aldavia.boba.R
import com.aldavia.boba.home.family.contract.ContractEditorActivity
import com.garlerix.model.Models

/**
 * Dispatches on kind: 0 inflates and binds the editor layout, 1 handles a successful edit, and any
 * other value sends the edit request. The kind is fixed when the instance is built.
 */
class ContractEditorInvoker(
    private val activity: ContractEditorActivity,
    private val kind: Int,
) : Function0<Any?> {

    override fun invoke(): Any? = when (kind) {
        // Inflates the editor layout and binds its views.
        0 -> inflateBinding()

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
            Unit
        }
    }

    // Throws with the resource name of the first required view that is missing.
    private fun inflateBinding(): ContractEditBinding {
        // The layout is inflated without a parent, so the root's layout params are not applied
        // until it is attached.
        val view: View = activity.layoutInflater.inflate(R.layout.activity_contract_edit, null, false)
        // id is set before each lookup. When a lookup breaks out, id still names the view that was
        // missing.
        var id = R.id.content_title
        // do/while(false) only gives break a block to leave. When every lookup succeeds, the
        // method returns from inside the block.
        bind@ do {
            // Some views, like this one, must exist but are not kept in the binding.
            if (ViewLookup.findChildView<TextView>(id, view) == null) break@bind
            id = R.id.contract_effective_time_text
            if (ViewLookup.findChildView<LinearLayout>(id, view) == null) break@bind
            id = R.id.contract_effective_time_title
            if (ViewLookup.findChildView<TextView>(id, view) == null) break@bind
            id = R.id.loading
            if (ViewLookup.findChildView<ProgressBar>(id, view) == null) break@bind
            id = R.id.month_12
            val month12 = ViewLookup.findChildView<CheckBox>(id, view) ?: break@bind
            id = R.id.month_12_text
            val month12Text = ViewLookup.findChildView<TextView>(id, view) ?: break@bind
            id = R.id.month_24
            val month24 = ViewLookup.findChildView<CheckBox>(id, view) ?: break@bind
            id = R.id.month_24_text
            val month24Text = ViewLookup.findChildView<TextView>(id, view) ?: break@bind
            id = R.id.month_3
            val month3 = ViewLookup.findChildView<CheckBox>(id, view) ?: break@bind
            id = R.id.month_36
            val month36 = ViewLookup.findChildView<CheckBox>(id, view) ?: break@bind
            id = R.id.month_36_text
            val month36Text = ViewLookup.findChildView<TextView>(id, view) ?: break@bind
            id = R.id.month_3_text
            val month3Text = ViewLookup.findChildView<TextView>(id, view) ?: break@bind
            id = R.id.month_6
            val month6 = ViewLookup.findChildView<CheckBox>(id, view) ?: break@bind
            id = R.id.month_6_text
            val month6Text = ViewLookup.findChildView<TextView>(id, view) ?: break@bind
            id = R.id.name
            if (ViewLookup.findChildView<TextView>(id, view) == null) break@bind
            id = R.id.name_edit
            val nameEdit = ViewLookup.findChildView<EditText>(id, view) ?: break@bind
            id = R.id.progressbar_layout
            val progressbarLayout = ViewLookup.findChildView<LinearLayout>(id, view) ?: break@bind
            id = R.id.save
            val save = ViewLookup.findChildView<Button>(id, view) ?: break@bind
            id = R.id.signing_instructions
            val signingInstructions = ViewLookup.findChildView<TextView>(id, view) ?: break@bind
            id = R.id.signing_instructions_title
            if (ViewLookup.findChildView<TextView>(id, view) == null) break@bind
            id = R.id.template_content
            val templateContent = ViewLookup.findChildView<TextView>(id, view) ?: break@bind
            id = R.id.template_select
            val templateSelect = ViewLookup.findChildView<LinearLayout>(id, view) ?: break@bind
            id = R.id.template_select_icon
            if (ViewLookup.findChildView<ImageView>(id, view) == null) break@bind
            id = R.id.template_select_text
            val templateSelectText = ViewLookup.findChildView<TextView>(id, view) ?: break@bind
            id = R.id.time_warn
            if (ViewLookup.findChildView<TextView>(id, view) == null) break@bind
            // The layout root must be a ConstraintLayout, or this cast throws.
            return ContractEditBinding(
                view as ConstraintLayout,
                month12,
                month12Text,
                month24,
                month24Text,
                month3,
                month36,
                month36Text,
                month3Text,
                month6,
                month6Text,
                nameEdit,
                progressbarLayout,
                save,
                signingInstructions,
                templateContent,
                templateSelect,
                templateSelectText,
            )
        } while (false)
        // Only reached when a lookup returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}

/*
 * Binds the views of the contract editor layout to typed, non-null fields, so the editor screen
 * never looks them up itself. inflate walks the layout's ids in a fixed sequence; it keeps the
 * views the editor uses and only checks that the rest exist. The first lookup that fails stops the
 * walk and raises an error naming that id. The constructor keeps the found views, and each alias
 * getter returns one of them, so both names reach the same widget.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.aldavia.boba.R
import views.ViewFinder

/**
 * The views of activity_contract_edit, the contract editor: the name input, the template row and
 * its text, the five month check boxes with their rows, the signing instructions, save and the
 * loading overlay. The editor screen reads some of them under its own names: checkBox1 to
 * checkBox5 are the 3, 6, 12, 24 and 36 month boxes, their rows templateButton, deleteButton,
 * nextButton, previewButton and editButton, the template row cancelButton, its text
 * subtitleInput, the name input titleInput and contractNameEdit, save saveButton, the overlay
 * loadingView.
 */
class ContractEditBinding(
    val rootLayout: ConstraintLayout,
    val month12: CheckBox,
    val month12Text: TextView,
    val month24: CheckBox,
    val month24Text: TextView,
    val month3: CheckBox,
    val month36: CheckBox,
    val month36Text: TextView,
    val month3Text: TextView,
    val month6: CheckBox,
    val month6Text: TextView,
    val nameEdit: EditText,
    val progressbarLayout: LinearLayout,
    val save: Button,
    val signingInstructions: TextView,
    val templateContent: TextView,
    val templateSelect: LinearLayout,
    val templateSelectText: TextView,
) {
    /**
     * Each alias is a computed getter, not a separate view, so contractNameEdit, titleInput and
     * nameEdit all return the same EditText, and a change through one shows through the others.
     */
    val contractNameEdit: EditText get() = nameEdit
    val titleInput: EditText get() = nameEdit
    val subtitleInput: TextView get() = templateSelectText
    val loadingView: LinearLayout get() = progressbarLayout
    val saveButton: Button get() = save
    val cancelButton: LinearLayout get() = templateSelect
    /**
     * The numbering follows the month length, not the constructor's parameter order: checkBox1 is
     * month3 although month12 is the second parameter.
     */
    val checkBox1: CheckBox get() = month3
    val checkBox2: CheckBox get() = month6
    val checkBox3: CheckBox get() = month12
    val checkBox4: CheckBox get() = month24
    val checkBox5: CheckBox get() = month36
    /**
     * The row texts follow the same order, so nextButton, the third, is month12Text.
     */
    val templateButton: TextView get() = month3Text
    val deleteButton: TextView get() = month6Text
    val nextButton: TextView get() = month12Text
    val previewButton: TextView get() = month24Text
    val editButton: TextView get() = month36Text

    /**
     * The only way the code shown builds a binding; it holds no state between calls.
     */
    companion object {
        /** Inflates activity_contract_edit; throws with the resource name of the first missing view. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ContractEditBinding {
            // Inflated with no parent and attachToRoot false, so the returned root is attached to
            // nothing until a caller adds it somewhere.
            val view: View = inflater.inflate(R.layout.activity_contract_edit, null, false)
            // id is assigned before every lookup so that after a break it still holds the id that
            // failed; a new lookup added without first setting id would report the wrong view.
            var id = R.id.content_title
            // The block runs exactly once. On success return leaves the method; break@bind skips
            // straight to the throw below.
            bind@ do {
                // Views such as content_title are only checked for presence and then dropped: the
                // layout must still contain them or inflate fails.
                if (ViewFinder.findChildViewById<TextView>(id, view) == null) break@bind
                id = R.id.contract_effective_time_text
                if (ViewFinder.findChildViewById<LinearLayout>(id, view) == null) break@bind
                id = R.id.contract_effective_time_title
                if (ViewFinder.findChildViewById<TextView>(id, view) == null) break@bind
                id = R.id.loading
                if (ViewFinder.findChildViewById<ProgressBar>(id, view) == null) break@bind
                id = R.id.month_12
                // The elvis form both checks and keeps the view; a null lookup breaks out with id
                // still R.id.month_12.
                val month12 = ViewFinder.findChildViewById<CheckBox>(id, view) ?: break@bind
                id = R.id.month_12_text
                val month12Text = ViewFinder.findChildViewById<TextView>(id, view) ?: break@bind
                id = R.id.month_24
                val month24 = ViewFinder.findChildViewById<CheckBox>(id, view) ?: break@bind
                id = R.id.month_24_text
                val month24Text = ViewFinder.findChildViewById<TextView>(id, view) ?: break@bind
                id = R.id.month_3
                val month3 = ViewFinder.findChildViewById<CheckBox>(id, view) ?: break@bind
                id = R.id.month_36
                val month36 = ViewFinder.findChildViewById<CheckBox>(id, view) ?: break@bind
                id = R.id.month_36_text
                val month36Text = ViewFinder.findChildViewById<TextView>(id, view) ?: break@bind
                id = R.id.month_3_text
                val month3Text = ViewFinder.findChildViewById<TextView>(id, view) ?: break@bind
                id = R.id.month_6
                val month6 = ViewFinder.findChildViewById<CheckBox>(id, view) ?: break@bind
                id = R.id.month_6_text
                val month6Text = ViewFinder.findChildViewById<TextView>(id, view) ?: break@bind
                id = R.id.name
                // name is only checked, as a TextView, while the editable input kept below comes
                // from name_edit.
                if (ViewFinder.findChildViewById<TextView>(id, view) == null) break@bind
                id = R.id.name_edit
                val nameEdit = ViewFinder.findChildViewById<EditText>(id, view) ?: break@bind
                id = R.id.progressbar_layout
                val progressbarLayout = ViewFinder.findChildViewById<LinearLayout>(id, view) ?: break@bind
                id = R.id.save
                val save = ViewFinder.findChildViewById<Button>(id, view) ?: break@bind
                id = R.id.signing_instructions
                val signingInstructions = ViewFinder.findChildViewById<TextView>(id, view) ?: break@bind
                id = R.id.signing_instructions_title
                if (ViewFinder.findChildViewById<TextView>(id, view) == null) break@bind
                id = R.id.template_content
                val templateContent = ViewFinder.findChildViewById<TextView>(id, view) ?: break@bind
                id = R.id.template_select
                val templateSelect = ViewFinder.findChildViewById<LinearLayout>(id, view) ?: break@bind
                id = R.id.template_select_icon
                if (ViewFinder.findChildViewById<ImageView>(id, view) == null) break@bind
                id = R.id.template_select_text
                val templateSelectText = ViewFinder.findChildViewById<TextView>(id, view) ?: break@bind
                id = R.id.time_warn
                if (ViewFinder.findChildViewById<TextView>(id, view) == null) break@bind
                // The root is cast to ConstraintLayout; if the layout's root were another type
                // this cast would throw ClassCastException, not the NullPointerException below.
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
            // Reached only through a break, so id is the first id in the walk whose lookup
            // returned null.
            val resourceName = view.resources.getResourceName(id)
            // For example, a missing save button gives a message ending in the full resource name
            // of R.id.save.
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}

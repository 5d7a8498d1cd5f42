/*
 * Builds intents for ContractEditorActivity, either to edit a given contract or to open select
 * mode.
 */
package app.contract

import android.content.Context
import android.content.Intent
import com.aldavia.boba.home.family.contract.ContractDetailActivity
import com.aldavia.boba.home.family.contract.ContractEditorActivity
import com.garlerix.model.FamilyModel

object ContractNavigator {

    fun startContractEditor(context: Context, contractData: FamilyModel.ContractListItem) {
        Intent(context, ContractEditorActivity::class.java).apply {
            // This putExtra overload only compiles if ContractListItem is Parcelable or
            // Serializable.
            putExtra("ContractDataTag", contractData)
            // Only a ContractDetailActivity context launches for a result, using request code 2.
            // Any other context starts the editor without expecting one.
            if (context is ContractDetailActivity) {
                context.startActivityForResult(this, 2)
            } else {
                context.startActivity(this)
            }
        }
    }

    fun startSelectMode(context: Context, defaultState: Boolean) {
        Intent(context, ContractEditorActivity::class.java).apply {
            // Select mode puts defaultState under IS_SELECT_MODE and never asks for a result.
            putExtra("IS_SELECT_MODE", defaultState)
            context.startActivity(this)
        }
    }
}

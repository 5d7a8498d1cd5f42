/*
 * Starts the contract editor with the row root's context and the whole ContractListItem at
 * position, not just its id; the click argument is unused.
 */
package app.contract

import androidx.appcompat.widget.SlotHolder
import androidx.constraintlayout.widget.ConstraintLayout

class OpenEditorClick(
    private val position: Int,
    private val binding: SlotHolder,
    private val owner: ContractSelectorAdapter,
) : (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        ContractNavigator.startContractEditor(
            (binding.a as ConstraintLayout).context,
            owner.items[position]
                as com.garlerix.model.FamilyModel.ContractListItem
        )
    }
}

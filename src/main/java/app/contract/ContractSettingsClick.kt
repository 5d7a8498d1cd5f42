package app.contract

import androidx.appcompat.widget.SlotHolder
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.ChatLauncher
import com.garlerix.model.FamilyModel

class ContractSettingsClick(
    private val position: Int,
    private val binding: SlotHolder,
    private val owner: ContractSelectorAdapter,
) : (Any?) -> Unit {
    /**
     * Opens verification for the item's contractId with the row root's context, the same call that
     * OpenContractSettingsClick makes.
     */
    override fun invoke(p0: Any?) {
        ChatLauncher.openContractVerify(
            (binding.a as ConstraintLayout).context,
            (owner.items[position] as FamilyModel.ContractListItem).contractId,
            true
        )
    }
}

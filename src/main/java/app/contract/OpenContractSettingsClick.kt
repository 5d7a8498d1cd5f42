/*
 * Opens contract verification with flag true for the row's contractId. The context comes from the
 * ConstraintLayout stored in the ChatInfoDao's database field, and the click argument is unused.
 */
package app.contract

import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.ChatLauncher
import app.chat.model.ChatInfoDao
import com.garlerix.model.FamilyModel

class OpenContractSettingsClick(
    private val binding: ChatInfoDao,
    private val owner: ContractSelectorAdapter,
    private val position: Int,
) : (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        ChatLauncher.openContractVerify(
            (binding.database as ConstraintLayout).context,
            (owner.items[position] as FamilyModel.ContractListItem).contractId,
            true
        )
    }
}

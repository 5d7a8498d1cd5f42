/*
 * Opens the contract verify page, with its flag set to true, for the contract at the stored
 * adapter position; the item is read when clicked, not when the handler is built.
 */
package app.contract

import android.view.View
import androidx.appcompat.widget.SlotHolder
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.ChatLauncher
import com.garlerix.model.FamilyModel

class ContractVerifyClickHandler(
    private val binding: SlotHolder,
    private val adapter: ContractListAdapter,
    private val position: Int,
) : Function1<View?, Unit> {
    override fun invoke(view: View?) {
        ChatLauncher.openContractVerify(
            (binding.a as ConstraintLayout).context,
            (adapter.contracts[position] as FamilyModel.ContractListItem).contractId,
            true,
        )
    }
}

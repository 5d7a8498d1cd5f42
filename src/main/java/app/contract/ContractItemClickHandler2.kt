/*
 * Opens the contract verify screen for the contract at the stored position, using the row layout's
 * context. The position is resolved against adapter.contracts at click time.
 */
package app.contract

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.appcompat.widget.SlotHolder
import app.chat.ChatLauncher

class ContractItemClickHandler2(private val binding: SlotHolder, private val adapter: ContractListAdapter, private val position: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        ChatLauncher.openContractVerify((binding.a as ConstraintLayout).context, adapter.contracts[position].contractId, true)
    }
}

/*
 * Opens the contract detail page for the contract at the stored adapter position; the item is read
 * and cast when clicked, so that position must still hold a ContractListItem.
 */
package app.contract

import android.view.View
import androidx.appcompat.widget.SlotHolder
import androidx.constraintlayout.widget.ConstraintLayout
import app.data.AppUtil
import com.garlerix.model.FamilyModel

class ContractDetailClickHandler(
    private val binding: SlotHolder,
    private val adapter: ContractListAdapter,
    private val position: Int,
) : Function1<View?, Unit> {
    override fun invoke(view: View?) {
        AppUtil.openContractDetail(
            (binding.a as ConstraintLayout).context,
            (adapter.contracts[position] as FamilyModel.ContractListItem).contractId,
        )
    }
}

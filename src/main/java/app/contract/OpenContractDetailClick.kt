/*
 * Opens the detail page for the row's contractId, read from owner.items at click time, using the
 * row root's context; the clicked value is ignored.
 */
package app.contract

import androidx.appcompat.widget.SlotHolder
import androidx.constraintlayout.widget.ConstraintLayout
import app.data.AppUtil
import com.garlerix.model.FamilyModel

/**
 * 合约列表 → 跳转详情页。
 */
class OpenContractDetailClick(
    private val position: Int,
    private val binding: SlotHolder,
    private val owner: ContractSelectorAdapter,
) : (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        AppUtil.openContractDetail(
            (binding.a as ConstraintLayout).context,
            (owner.items[position]
                as FamilyModel.ContractListItem).contractId
        )
    }
}

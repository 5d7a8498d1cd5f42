/*
 * Contract list callback that does nothing with the list it receives.
 */
package app.contract

import com.garlerix.model.FamilyModel

object ListNoOpConsumer : (List<FamilyModel.ContractListItem>) -> Unit {
    override fun invoke(contracts: List<FamilyModel.ContractListItem>) {
        // 无需处理
    }
}

/*
 * Contract list callback that ignores its input; the editor result handler passes it to
 * requestAllContract.
 */
package app.contract

import com.garlerix.model.FamilyModel

object EmptyListConsumer2 : (List<FamilyModel.ContractListItem>) -> Unit {
    override fun invoke(contracts: List<FamilyModel.ContractListItem>) {
        // 无需处理
    }
}

/*
 * Sets the activity's signRecordId to contractId and reloads the screen through loadData. Codes 0
 * and 1 leave wasApply as it is. Code 2 and any other code clear wasApply first, so loadData
 * already sees it false.
 */
package app.contract

import com.aldavia.boba.home.family.contract.ContractOperationOfRequestActivity

class ContractRequestIdSetter(
    private val activity: ContractOperationOfRequestActivity,
    private val contractId: String,
    private val action: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (action) {
            0 -> {
                activity.signRecordId = contractId
                activity.loadData()
            }

            1 -> {
                activity.signRecordId = contractId
                activity.loadData()
            }

            2 -> {
                activity.wasApply = false
                activity.signRecordId = contractId
                activity.loadData()
            }

            else -> {
                activity.wasApply = false
                activity.signRecordId = contractId
                activity.loadData()
            }
        }
    }
}

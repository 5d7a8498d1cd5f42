/*
 * Runs one step on the contract request screen, chosen by the action code given at construction.
 * Each sign step first shows the loading view. It then passes signRecordId to Models.familyModel
 * with a ContractUiAction for success and a SignResultHandler for failure, both built with the
 * same activity and their own codes.
 */
package app.contract

import com.aldavia.boba.home.family.contract.ContractOperationOfRequestActivity
import com.garlerix.model.Models

/**
 * The action picks the step. 1 and unknown values finish the activity, and 2 to 7 send a sign
 * operation for signRecordId.
 */
class ContractOperationAction(
    private val activity: ContractOperationOfRequestActivity,
    private val action: Int,
) : () -> Unit {
    override fun invoke() {
        when (action) {
            // 0 stood for the screen's view binding: ContractOperationOfRequestBinding.inflate, which
            // the activity's binding is made with.
            0 -> Unit

            1 -> {
                activity.finish()
            }

            // Codes 2 and 7 both recall the sign but differ in the codes they give their
            // callbacks: 0 and 1 for code 2, and 7 and 6 for code 7.
            2 -> {
                activity.showLoadingView()
                Models.familyModel
                    .operateRecallSign(
                        activity.signRecordId!!,
                        ContractUiAction(activity, 0),
                        SignResultHandler(activity, 1)
                    )
            }

            // Codes 3 and 5 both refuse the sign; only their callback codes differ.
            3 -> {
                activity.showLoadingView()
                Models.familyModel
                    .operateRefuseSign(
                        activity.signRecordId!!,
                        ContractUiAction(activity, 2),
                        SignResultHandler(activity, 2)
                    )
            }

            // Agreeing also needs validMonth, which is sent as validDate. A null validMonth throws
            // NullPointerException.
            4 -> {
                activity.showLoadingView()
                // The second parameter keeps its default value
                Models.familyModel
                    .operateAgreeSign(
                        activity.signRecordId!!,
                        validDate = activity.validMonth!!,
                        onSuccess = ContractUiAction(activity, 4),
                        onFail = SignResultHandler(activity, 3)
                    )
            }

            5 -> {
                activity.showLoadingView()
                Models.familyModel
                    .operateRefuseSign(
                        activity.signRecordId!!,
                        ContractUiAction(activity, 5),
                        SignResultHandler(activity, 4)
                    )
            }

            6 -> {
                activity.showLoadingView()
                Models.familyModel
                    .operateRenewalSign(
                        activity.signRecordId!!,
                        ContractUiAction(activity, 6),
                        SignResultHandler(activity, 5)
                    )
            }

            7 -> {
                activity.showLoadingView()
                Models.familyModel
                    .operateRecallSign(
                        activity.signRecordId!!,
                        ContractUiAction(activity, 7),
                        SignResultHandler(activity, 6)
                    )
            }

            else -> {
                activity.finish()
            }
        }
    }
}

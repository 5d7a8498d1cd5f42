/*
 * Handles two clicks on an apply-sign screen built from an ApplySignInfo. Variant 0 opens a date
 * picker over validDateList and sends the picked months to ContractUiAction variant 10, which sets
 * validMonth. Any other variant submits the sign application through the family model using that
 * validMonth.
 */
package app.contract

import android.view.View
import app.callback.ContractActionCallback
import app.util.BufferUtils
import app.util.showDatePicker
import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.aldavia.boba.home.family.contract.ContractOperationOfRequestActivity
import com.garlerix.model.ApplySignInfo
import com.garlerix.model.Models

class DateSelectClick(
    val activity: ContractOperationOfRequestActivity,
    val applyInfo: ApplySignInfo,
    val variantId: Int
) : Function1<View, Unit> {
    override fun invoke(v: View) {
        when (variantId) {
            0 -> {
                val fragmentManager = this.activity.getSupportFragmentManager()
                val tv = this.activity.binding.layoutValidDate
                BufferUtils.showDatePicker(fragmentManager, tv, this.applyInfo.validDateList, ContractUiAction(this.activity, 10))
            }
             else -> {
                // This null check is what keeps the !! below from throwing; with no month chosen,
                // nothing is sent and a toast asks for the sign time.
                if (this.activity.validMonth != null) {
                    this.activity.showLoadingView()
                    val familyModel = Models.familyModel
                    val contractId = this.applyInfo.contractId
                    val selectedMonth = this.activity.validMonth
                    val upDateTime = this.applyInfo.contractUpDateTime
                    val months = selectedMonth!!
                    // Success goes to ContractActionCallback variant 4 and the result code to
                    // SignResultHandler variant 7, which hides the loader and toasts without
                    // finishing.
                    familyModel.applySign(contractId, months, upDateTime, ContractActionCallback(this.activity, 4), SignResultHandler(this.activity, 7))
                } else {
                    val string = this.activity.getString(R.string.select_contract_sign_time)
                    CommonUtils.showCommonToast(string)
                }
            }
        }
    }
}

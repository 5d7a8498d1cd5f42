/*
 * On click, opens the valid-date picker over the sign detail's validDateList and sends the picked
 * months to ContractUiAction variant 13, which fills tvValidDate and validMonth. With a null list,
 * the click does nothing.
 */
package app.contract

import android.view.View
import app.util.BufferUtils
import app.util.showDatePicker
import com.aldavia.boba.home.family.contract.ContractOperationOfRequestActivity
import com.garlerix.model.FamilyModel

class ValidDatePickerClick(
    val detail: FamilyModel.ContractSignDetail,
    val activity: ContractOperationOfRequestActivity
) : Function1<View, Unit> {
    override fun invoke(itInvoker: View) {
        val l = this.detail.validDateList
        if (l != null) {
            val fm = this.activity.getSupportFragmentManager()
            val tv = this.activity.binding.layoutValidDate
            BufferUtils.showDatePicker(fm, tv, l, ContractUiAction(this.activity, 13))
        }
        return
    }
}

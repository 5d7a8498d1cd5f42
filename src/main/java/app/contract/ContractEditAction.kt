/*
 * Opens the editor from the detail screen. It copies the detail's id, name, dates, default flag,
 * valid months and template fields into a ContractListItem, the type the editor launch takes.
 */
package app.contract

import android.view.View
import com.aldavia.boba.home.family.contract.ContractDetailActivity
import com.garlerix.model.FamilyModel

/**
 * 编辑合同点击事件。
 */
class ContractEditAction(
    private val activity: ContractDetailActivity,
    private val contractDetail: FamilyModel.ContractDetail
): (View?)->Unit {

    override fun invoke(v: View?) {
        // 将 ContractDetail 转换为 ContractListItem 后打开编辑页
        val editItem = FamilyModel.ContractListItem(
            contractId = contractDetail.contractId,
            contractName = contractDetail.contractName,
            createDate = contractDetail.createDate,
            isDefault = contractDetail.isDefault,
            validDateList = contractDetail.validDateList,
            templateId = contractDetail.templateId,
            templateName = contractDetail.templateName,
            templateUpDateTime = contractDetail.templateUpDateTime,
            contractUpDateTime = contractDetail.contractUpDateTime
        )
        // The context is a ContractDetailActivity, so the navigator starts the editor for a result
        // with request code 2. The detail screen is then finished at once.
        ContractNavigator.startContractEditor(activity, editItem)
        activity.finish()
    }
}

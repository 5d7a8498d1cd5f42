/*
 * Party-load callback for FamilyViewModel that keeps only the page's items, dropping paging data
 * such as totals, and stores them in partyListLiveData through setOrPostValue.
 */
package app.family2

import com.garlerix.model.FamilyModel
import com.android.billingclient.api.LiveDataHelpers
import com.garlerix.model.MainModel

/** 把 Page 的 items 写入派对列表 LiveData。 */
internal class MemberItemsHandler(
    private val viewModel: FamilyViewModel
) : Function1<MainModel.Page<FamilyModel.FamilyParty>, Unit> {
    override fun invoke(p1: MainModel.Page<FamilyModel.FamilyParty>) {
        LiveDataHelpers.setOrPostValue(viewModel.partyListLiveData, p1.items)
    }
}

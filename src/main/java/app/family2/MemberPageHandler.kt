/*
 * Member-load callback that stores the whole Page, including the totalItemCount that buildItems
 * shows in the member title, into memberPageLiveData.
 */
package app.family2

import com.garlerix.model.FamilyModel
import com.android.billingclient.api.LiveDataHelpers
import com.garlerix.model.MainModel

/** 加载家族成员成功时缓存 Page。 */
internal class MemberPageHandler(
    private val viewModel: FamilyViewModel
) : Function1<MainModel.Page<FamilyModel.FamilyMember>, Unit> {
    override fun invoke(p1: MainModel.Page<FamilyModel.FamilyMember>) {
        LiveDataHelpers.setOrPostValue(viewModel.memberPageLiveData, p1)
    }
}

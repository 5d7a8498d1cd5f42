/*
 * Member-page observer for FamilyViewModel that ignores the page argument and sets the merged list
 * from buildItems, which reads memberPageLiveData instead.
 */
package app.family2

import com.garlerix.model.FamilyModel
import androidx.lifecycle.MediatorLiveData
import com.garlerix.model.MainModel

/** 家族成员列表分页刷新时重排列表。 */
internal class PageListUpdater(
    private val liveData: MediatorLiveData<Any>,
    private val viewModel: FamilyViewModel
) : Function1<MainModel.Page<FamilyModel.FamilyMember>, Unit> {
    override fun invoke(p1: MainModel.Page<FamilyModel.FamilyMember>) {
        liveData.value = viewModel.buildItems()
    }
}

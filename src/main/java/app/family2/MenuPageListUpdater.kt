/*
 * Member-page observer for FamilyMenuViewModelCore that ignores the page passed in and rebuilds
 * the whole menu, so the title count comes from repository.pageLiveData.
 */
package app.family2

import com.garlerix.model.FamilyModel
import androidx.lifecycle.MediatorLiveData
import com.garlerix.model.MainModel

/** 家族成员列表分页刷新 → 重排菜单列表。 */
internal class MenuPageListUpdater(
    private val liveData: MediatorLiveData<Any>,
    private val viewModel: FamilyMenuViewModelCore
) : Function1<MainModel.Page<FamilyModel.FamilyMember>, Unit> {
    override fun invoke(p1: MainModel.Page<FamilyModel.FamilyMember>) {
        liveData.value = viewModel.buildMenuItems()
    }
}

/*
 * Observer callback for FamilyMenuViewModelCore that ignores the incoming info and sets the
 * mediator to a fresh buildMenuItems result read from the repository.
 */
package app.family2

import androidx.lifecycle.MediatorLiveData
import com.garlerix.model.FamilyModel

/** 家族信息变化时把三部分（信息 + 成员 + 派对）重排后写入菜单列表。 */
internal class FamilyMenuListUpdater(
    private val liveData: MediatorLiveData<Any>,
    private val viewModel: FamilyMenuViewModelCore
) : Function1<FamilyModel.FamilyInfoEx, Unit> {
    override fun invoke(p1: FamilyModel.FamilyInfoEx) {
        // Assigning value rather than posting requires the main thread.
        liveData.value = viewModel.buildMenuItems()
    }
}

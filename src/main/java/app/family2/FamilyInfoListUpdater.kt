/*
 * Observer callback for FamilyViewModel that ignores the incoming info and sets the mediator to a
 * fresh buildItems result, which reads all three sources itself.
 */
package app.family2

import androidx.lifecycle.MediatorLiveData
import com.garlerix.model.FamilyModel

/** 家族信息变化时把三部分（信息 + 成员 + 派对）合并重排。 */
internal class FamilyInfoListUpdater(
    private val liveData: MediatorLiveData<Any>,
    private val viewModel: FamilyViewModel
) : Function1<FamilyModel.FamilyInfoEx, Unit> {
    override fun invoke(p1: FamilyModel.FamilyInfoEx) {
        liveData.value = viewModel.buildItems()
    }
}

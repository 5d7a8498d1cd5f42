/*
 * Party-list observer for FamilyViewModel that ignores the list passed in and republishes
 * buildItems to the mediator.
 */
package app.family2

import androidx.lifecycle.MediatorLiveData

/** 家族派对列表刷新时重排列表。 */
internal class PartyListUpdater(
    private val liveData: MediatorLiveData<Any>,
    private val viewModel: FamilyViewModel
) : Function1<List<Any>, Unit> {
    override fun invoke(p1: List<Any>) {
        liveData.value = viewModel.buildItems()
    }
}

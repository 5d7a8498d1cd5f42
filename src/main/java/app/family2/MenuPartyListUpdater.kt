/*
 * Party-list observer that ignores its argument and resets the mediator to buildMenuItems, which
 * needs the main thread.
 */
package app.family2

import androidx.lifecycle.MediatorLiveData

/** 家族派对列表刷新 → 重排菜单列表。 */
internal class MenuPartyListUpdater(
    private val liveData: MediatorLiveData<Any>,
    private val viewModel: FamilyMenuViewModelCore
) : Function1<List<Any>, Unit> {
    override fun invoke(p1: List<Any>) {
        liveData.value = viewModel.buildMenuItems()
    }
}

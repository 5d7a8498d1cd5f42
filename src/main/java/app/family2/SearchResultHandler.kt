/*
 * Search success callback that builds the result list for FamilySearchViewModel: a formatted title
 * first, then either the found families or one empty-tip item.
 */
package app.family2

import com.garlerix.model.FamilyModel
import com.aldavia.boba.R
import com.garlerix.model.MainModel
import app.family.data.EmptyTipItem

/**
 * 搜索成功后的合并构造：
 *  入参为 Page（items）。组装为 `[title, ...items 或 empty]`，并写入 searchListLiveData，
 *  同时把 loadingLiveData 置 false。
 */
internal class SearchResultHandler(
    private val viewModel: FamilySearchViewModel
) : Function1<MainModel.Page<FamilyModel.FamilyInfo>, Unit> {
    override fun invoke(p1: MainModel.Page<FamilyModel.FamilyInfo>) {
        val items = ArrayList<Any>()
        items.add(viewModel.formatString(R.string.search_result))
        // An empty page yields exactly [title, EmptyTipItem]; a page of 5 families yields 6
        // entries.
        if (p1.items.isEmpty()) {
            items.add(EmptyTipItem(viewModel.formatString(R.string.family_search_empty_tips)))
        } else {
            items.addAll(p1.items)
        }
        // Both updates use postValue, so this may run off the main thread; loading is cleared even
        // when nothing was found.
        viewModel.loadingLiveData.postValue(false)
        viewModel.searchListLiveData.postValue(items)
    }
}

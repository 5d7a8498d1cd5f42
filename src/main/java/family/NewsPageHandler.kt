/*
 * Receives a news page, replaces the repository's newsPaging with the page's numbers so
 * loadFamilyNews can tell whether more pages exist, and posts the items to newsLiveData.
 */
package family

import com.garlerix.model.FamilyModel
import com.garlerix.model.MainModel
import paging.PageState

class NewsPageHandler(
    private val repository: FamilyRepository,
    private val loadMore: Boolean
) :
    Function1<MainModel.Page<FamilyModel.FamilyInfo>, Unit> {
    override fun invoke(page: MainModel.Page<FamilyModel.FamilyInfo>) {
        repository.newsPaging = PageState(page.currentPage, page.totalPageCount, page.totalItemCount, page.pageSize, 0)
        val liveData = repository.newsLiveData
        var items: List<Any> = page.items
        // A load-more appends to the current list; for example, 15 held plus 15 new posts 30. A
        // fresh load, or an empty LiveData, posts only the new page.
        if (loadMore) {
            val prev = liveData.value
            if (prev != null) {
                items = prev + items
            }
        }
        liveData.postValue(items)
    }


}

/*
 * Holds family screen state as LiveData and loads paged family lists for two tabs: news sorted by
 * creation time, and ranking sorted by member count. Each load method calls
 * familyModel.loadFamilies and returns its LiveData right away. Results arrive later through
 * NewsPageHandler or RankingPageHandler, which rewrite the matching PageState and post the items.
 * LoadFailureHandler posts failures to errorLiveData. A fresh load resets paging and asks for page
 * 1 with size 15, while a load-more asks for the next page only while current is below pages.
 */
package family

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.garlerix.model.FamilyModel
import com.garlerix.model.MainModel
import paging.PageState

private const val TAG = "FamilyRepository"

class FamilyRepository(val familyModel: FamilyModel) {
    /**
     * Falls back to an empty string when the model has no family id.
     */
    val beingFamilyId: String get() = familyModel.beingInFamilyId?:""
    val pageLiveData = MutableLiveData<MainModel.Page<FamilyModel.FamilyMember>>()
    val familyInfoLiveData = MutableLiveData<FamilyModel.FamilyInfoEx>()
    val itemsLiveData = MutableLiveData<List<Any>>()
    val rankingLiveData = MutableLiveData<List<Any>>()
    val newsLiveData = MutableLiveData<List<Any>>()

    val errorLiveData = MutableLiveData<String>()
    /**
     * This is the same object as errorLiveData, so observers of either one see every posted
     * failure.
     */
    val failureLiveData: MutableLiveData<String> = errorLiveData

    /**
     * Replaced by PageState(15) on each fresh load, and then by the page handlers with the numbers
     * from each server page.
     */
    var rankingPaging = PageState(15)
    var newsPaging = PageState(15)

    fun loadFamilyNews(loadMore: Boolean): MutableLiveData<List<Any>> {
        Log.i(TAG, "loadFamilyNewsList userLoadMore $loadMore")
        if (!loadMore) {
            newsPaging = PageState(15)
            familyModel.loadFamilies(
                "",
                FamilyModel.SortMethod.CreateTime,
                1,
                15,
                NewsPageHandler(this, loadMore),
                LoadFailureHandler(this, 0)
            )
        } else {
            // For example, after a page reports currentPage 2 of 3 pages, this asks for page 3.
            // The next call sees 3 of 3 and only logs.
            if (newsPaging.current < newsPaging.pages) {
                // current is advanced before the request, so the request uses the new page number.
                newsPaging.current += 1
                familyModel.loadFamilies(
                    "",
                    FamilyModel.SortMethod.CreateTime,
                    newsPaging.current,
                    newsPaging.size,
                    NewsPageHandler(this, loadMore),
                    LoadFailureHandler(this, 0)
                )
            } else {
                Log.i(TAG, "loadMoreFamilyNewsList no more data")
            }
        }
        return newsLiveData
    }


    fun loadFamilyRanking(loadMore:Boolean):MutableLiveData<List<Any>> {
       Log.i(TAG,"loadFamilyRankingList userLoadMore $loadMore")
        // Same flow as loadFamilyNews, but with MemberCount sorting, RankingPageHandler and
        // failure kind 1.
        if (loadMore.not()){
            rankingPaging = PageState(15)
            familyModel.loadFamilies("",
                FamilyModel.SortMethod.MemberCount,1,15,
                RankingPageHandler(this, loadMore),
                LoadFailureHandler(this, 1)
            )
        } else {
            if (rankingPaging.current < rankingPaging.pages){
                rankingPaging.current++
                familyModel.loadFamilies("",
                    FamilyModel.SortMethod.MemberCount,rankingPaging.current,rankingPaging.size,
                    RankingPageHandler(this, loadMore),
                    LoadFailureHandler(this, 1)
                )
            }else {
                Log.i(TAG,"loadMoreFamilyRankingList no more data")
            }
        }
        return rankingLiveData
    }



}

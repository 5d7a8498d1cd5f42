/*
 * Search-page view model holding a loading flag and a result list, each also exposed under a
 * second name that refers to the same instance; SearchResultHandler fills both.
 */
package app.family2

import android.app.Application
import androidx.lifecycle.MutableLiveData
import viewmodel.BindableViewModel

/**
 * 家族搜索页：
 *  - `loadingLiveData`：加载中；
 *  - `searchListLiveData`：搜索结果 + 文案标题 / 空列表占位。
 */
class FamilySearchViewModel(application: Application) : BindableViewModel(application) {
    val loadingLiveData = MutableLiveData<Boolean>()
    val loadingData = loadingLiveData

    val searchListLiveData = MutableLiveData<List<Any>>()
    val searchListData = searchListLiveData
}

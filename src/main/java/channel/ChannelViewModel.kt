/*
 * Loads pages of channels from the main model and exposes the growing list and a "load finished"
 * flag as LiveData. loadChannelPage decides whether to start over, fetch the next page or stop.
 * requestChannels sends the request with the current paging values. Its callbacks then replace or
 * extend the list. Both methods read and replace the shared paging state, so a load more depends
 * on the page counts left by the last successful response.
 */
package channel

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.garlerix.model.MainModel
import com.garlerix.model.Models
import paging.PageState
import viewmodel.BindableViewModel

class ChannelViewModel(app: Application) : BindableViewModel(app) {

    companion object {
        const val TAG = "ChannelViewModel"
    }

    val channelList = MutableLiveData<List<Any>>()

    /**
     * Points to the same MutableLiveData instance as channelList, so observers of either one see
     * the same posted values.
     */
    val channelListData = channelList

    // set to true once a load request has finished
    val loadingState = MutableLiveData<Boolean>()

    val loadingStateData = loadingState

    /**
     * Starts empty and is reset on every fresh load; after a success it holds the server's current
     * page and total page count.
     */
    private var paging = PageState()

    /**
     * With current 2 of 3 pages, a load more moves to page 3 and requests it. At 3 of 3, nothing
     * is requested, but the flag is still posted so the UI can stop showing progress.
     */
    fun loadChannelPage(moduleCId: Int, loadMore: Boolean) {
        if (!loadMore) {
            paging = PageState()
            requestChannels(moduleCId, false)
        } else if (paging.current < paging.pages) {
            // Incremented before the request so the new page number is what gets sent.
            paging.current++
            requestChannels(moduleCId, loadMore)
        } else {
            Log.i(TAG, "loadMoreChannelList no more data")
            loadingState.postValue(true)
        }
    }

    fun requestChannels(moduleCId: Int, loadMore: Boolean) {
        Log.i(
            TAG,
            """requestChannelList menuId: $moduleCId${"  "}pageIndex ${paging.current} pageSize ${paging.size}"""
        )
        // On success, paging is rebuilt from the returned page so the next load more uses its page
        // and count. On failure, a load more steps the page back and loadingState is still posted.
        Models.mainModel
            .loadChannels(
                moduleCId,
                paging.current,
                paging.size,
                { page: MainModel.Page<MainModel.ChannelInfoInSearch> ->

                    paging = PageState(
                        page.currentPage,
                        page.totalPageCount,
                        page.totalItemCount,
                        page.pageSize,
                        1,
                    )
                    // A fresh load replaces the list with the page items. A load more appends them
                    // to the existing list, for example 20 + 20 gives 40. If no previous list
                    // exists, null is posted.
                    val refreshChannelList: List<Any>?
                    if (!loadMore) {
                        // reload channelList
                        refreshChannelList = page.items
                    } else {
                        val oldChannelList = channelList.value
                        refreshChannelList = if (oldChannelList != null) {
                            oldChannelList + page.items
                        } else {
                            null
                        }
                    }
                    // postValue lets these callbacks run off the main thread. The list is posted
                    // before the finished flag.
                    channelList.postValue(refreshChannelList)
                    loadingState.postValue(true)
                },
                {
                    if (loadMore) {
                        paging.current--
                    }
                    loadingState.postValue(true)
                },
            )
    }

}

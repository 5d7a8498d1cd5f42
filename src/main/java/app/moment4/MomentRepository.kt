/*
 * Requests one page of moments of a given type and returns a LiveData that receives either that
 * page or an error. Paging state lives in the cache's cursors map, keyed by type. A load-more call
 * reads the stored cursor and sends its bottomId to the model. After a successful result it stores
 * a cursor at the last moment received. When a page is flagged as no more data, it stores null
 * instead, so later load-more calls stop before any request.
 */
package app.moment4

import android.support.v4.media.session.MiscHelpers
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.cache.RemoteResource
import executors.DatabaseExecutors
import paging.Resource2
import paging.ResourceStatus
import app.response.FailureResponse
import app.response.SuccessResponse
import com.android.billingclient.api.LiveDataHelpers
import com.garlerix.model.MomentModel

class MomentRepository constructor(
    val fileCache: MomentCache,
    val model: MomentModel,
    appExecutors: DatabaseExecutors,) {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    fun requestMoments(type: MomentModel.MomentType, userId: String?, isLoadMore: Boolean, category: String?): MutableLiveData<Resource2<*>> {
        val cursor: MomentCursor? = fileCache.getCursor(type, isLoadMore)
        var data = MutableLiveData<Resource2<*>>()
        // A load-more with no stored cursor, either none yet or cleared after an empty page,
        // answers an error at once without calling the model.
        if ( isLoadMore && cursor == null) {
            Log.i("q", "no more data. skip request" )
            LiveDataHelpers.setOrPostValue(data, Resource2(ResourceStatus.ERROR, null, -1, "没有更多的数据了"))
            return data
        }
        LiveDataHelpers.observeUntil(RemoteResource.asLiveData(RemoteResource {
            val data = MutableLiveData<Any?>()
            Log.i("q", "requestRemoteMoments type $type userId ${userId}  loadMore id ${cursor?.bottomId}")
            // The model's success and failure callbacks post SuccessResponse or FailureResponse,
            // which RemoteResource turns into the Resource2 values seen below.
            model.loadMoments(type, category, userId, null, cursor?.bottomId, true, 6, {
                data.postValue(SuccessResponse(it.moments))
            },{
                Log.i("q", "requestRemoteMoments $it")
                data.postValue(FailureResponse(it))
            })
            data
        })) {
            if (MiscHelpers.isSuccess(it)) {
                val momentType = type
                var noMoreData = true
                // Starts from the stored cursor, so an empty first page keeps whatever cursor was
                // already there.
                var cursor: MomentCursor? = fileCache.getCursor(momentType, true)
                // 本轮有数据
                val loadData = it.data as List<MomentModel.Moment>?
                loadData?.let { li ->
                    if (li.isNotEmpty()) {
                        // Example: a page ending with momentId m9 stores cursor m9, and the next
                        // load-more sends m9.
                        cursor = MomentCursor(li.last().momentId)
                    }
                    // An empty load-more page sets noMoreData. A null list leaves it true for
                    // first and load-more requests alike, so both report an error instead of data.
                    noMoreData = isLoadMore && li.isEmpty()
                }

                if (noMoreData) {
                    Log.i("q", "no more data")
                    fileCache.cursors[momentType] = null
                    LiveDataHelpers.setOrPostValue(data, Resource2(ResourceStatus.ERROR, null, -1, "没有更多的数据了"))
                } else {
                    fileCache.cursors[momentType] = cursor
                    LiveDataHelpers.setOrPostValue(data, it)
                }
            }

            // Errors are re-wrapped keeping only the message; any data they carried is dropped.
            if (MiscHelpers.isError(it)) {
                LiveDataHelpers.setOrPostValue(data, Resource2(ResourceStatus.ERROR, null, -1, it.message))
            }
            // The lambda's result, MiscHelpers.isDone, is what it hands back to observeUntil.
            MiscHelpers.isDone(it)
        }

        return data
    }



}

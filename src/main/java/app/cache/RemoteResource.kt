package app.cache

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.response.FailureResponse
import app.response.SuccessResponse
import paging.Resource2
import paging.ResourceStatus

/**
 * A server call whose answer (a SuccessResponse or FailureResponse posted on the LiveData [call]
 * returns) is seen as a Resource2: LOADING first, then SUCCESS with the body or ERROR with the
 * message.
 */
class RemoteResource(private val call: () -> LiveData<Any?>) {
    companion object {
        fun asLiveData(resource: RemoteResource): LiveData<Resource2<*>> {
            val result = MediatorLiveData<Resource2<*>>()
            result.value = Resource2<Any?>(ResourceStatus.LOADING, null, 0, null)
            val source = resource.call()
            result.addSource(source) { response ->
                result.removeSource(source)
                result.value = when (response) {
                    is SuccessResponse -> Resource2(ResourceStatus.SUCCESS, response.body, 0, "")
                    is FailureResponse -> Resource2<Any?>(ResourceStatus.ERROR, null, -1, response.errorMessage)
                    else -> Resource2<Any?>(ResourceStatus.ERROR, null, -1, null)
                }
            }
            return result
        }
    }
}

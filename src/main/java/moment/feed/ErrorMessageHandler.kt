/*
 * Error callback that posts an ERROR Resource2 carrying the message, with code -1 and no data,
 * into the given LiveData; mode does not change what is posted.
 */
package moment.feed

import androidx.lifecycle.MediatorLiveData
import paging.Resource2
import paging.ResourceStatus

class ErrorMessageHandler(
    private val data: MediatorLiveData<Resource2<*>>, val mode: Int
) : (String) -> Unit {
    override fun invoke(message: String) {
        val data2 = if (mode == 0) {
            Resource2(ResourceStatus.ERROR, null, -1, message)
        } else {
            Resource2(ResourceStatus.ERROR, null, -1, message)
        }
        data.postValue(data2)
    }
}

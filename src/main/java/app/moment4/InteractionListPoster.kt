/*
 * Wraps each loaded list in a SuccessResponse and posts it to the LiveData given at construction.
 */
package app.moment4

import androidx.lifecycle.MutableLiveData
import app.response.SuccessResponse

class InteractionListPoster(private val data: MutableLiveData<Any?>) : (List<*>) -> Unit {
    override fun invoke(it: List<*>) {
        data.postValue(SuccessResponse(it))
    }
}

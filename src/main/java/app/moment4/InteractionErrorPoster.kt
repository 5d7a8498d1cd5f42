/*
 * Wraps each error message in a FailureResponse and posts it to the LiveData given at
 * construction.
 */
package app.moment4

import androidx.lifecycle.MutableLiveData
import app.response.FailureResponse

class InteractionErrorPoster(private val data: MutableLiveData<Any?>) : (String) -> Unit {
    override fun invoke(it: String) {
        data.postValue(FailureResponse(it))
    }
}

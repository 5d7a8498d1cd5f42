package ext

import androidx.lifecycle.MutableLiveData

object LiveDataUtils {
    /** Posts a copy of the list, so later changes to the source list do not reach observers unposted. */
    fun <T> update(liveData: MutableLiveData<List<T>>, list: List<T>) {
        liveData.postValue(list.toList())
    }
}

package channel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garlerix.model.MatchItemBean

/** The quick-match entries of the home hall's channel tab, appended as they arrive. */
class MatchListViewModel : ViewModel() {
    val items = MutableLiveData<List<MatchItemBean>>()
    val seasons = MutableLiveData<List<Any>>()

    fun add(list: List<MatchItemBean>) {
        items.value = (items.value ?: emptyList()) + list
    }
}

package channel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garlerix.model.MainModel
import com.garlerix.model.Models

/**
 * The banners shown in the home hall's channel lists. They load on first use; reset drops them so
 * the next read loads them again (pull to refresh).
 */
class ChannelListState : ViewModel() {
    val channels = MutableLiveData<List<MainModel.Banner>>()

    fun reset() {
        channels.value = null
    }

    companion object {
        /** Loads the first page of banners into state; a failure leaves it empty. */
        fun loadFirstPage(state: ChannelListState) {
            Models.mainModel.loadBanners(1, 100, { page -> state.channels.postValue(page.items) }, {})
        }
    }
}

package tvroom

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The TV room page's state: isOpenKaraoke carries each change of the chat shown over the
 * full-screen player, as (message, whether the oldest one was dropped), or null for a full refresh.
 */
class TvRoomViewModel : ViewModel() {
    val isOpenKaraoke = MutableLiveData<Pair<Any?, Boolean>?>()
}

package galberen

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garlerix.model.Models

/**
 * The gifts a user received, as the gift wall and the own-profile tabs list them: load asks for
 * the first 1000 and puts them in userData; a failure is only logged.
 */
class ScopedViewModelW : ViewModel() {
    val userData = MutableLiveData<List<Any?>>()

    fun load(userId: String) {
        Models.userModel.loadReceivedGiftsOfNew(userId, 1, 1000, { gifts -> userData.postValue(gifts) }) { error ->
            Log.d("ScopedViewModelW", "load received gifts failure: $error")
        }
    }
}

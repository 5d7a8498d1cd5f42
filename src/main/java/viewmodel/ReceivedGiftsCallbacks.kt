package viewmodel

import android.util.Log
import com.garlerix.model.UserModel
import galberen.UserGiftViewModel

/** The received gifts of the profile's gift tab go to its model's source. */
class ReceivedGiftsCallback(private val viewModel: UserGiftViewModel) : (List<UserModel.GiftInfo>) -> Unit {
    override fun invoke(gifts: List<UserModel.GiftInfo>) {
        viewModel.source.postValue(gifts)
    }
}

/** A failed received-gifts load is only logged; the tab keeps its rows. */
object ReceivedGiftsFailure : (Any?) -> Unit {
    override fun invoke(error: Any?) {
        Log.d("receivedGifts", "load received gifts failure: $error")
    }
}

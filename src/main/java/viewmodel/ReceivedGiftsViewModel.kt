package viewmodel

import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel
import com.garlerix.model.MainModel
import com.garlerix.model.UserModel

/**
 * The gifts the current room has received.
 */
class ReceivedGiftsViewModel : BaseViewModel() {
    val receivedGifts = MutableLiveData<MainModel.Page<UserModel.GiftInfo>?>()
}

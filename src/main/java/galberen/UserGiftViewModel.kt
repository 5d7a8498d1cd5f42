package galberen

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garlerix.model.UserModel

/** The profile gift tab's own model: the gifts the shown user received (source of its rows). */
class UserGiftViewModel : ViewModel() {
    val source = MutableLiveData<List<UserModel.GiftInfo>>()
}

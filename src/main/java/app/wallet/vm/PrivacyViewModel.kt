package app.wallet.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garlerix.model.UserPrivacy

/**
 * The privacy settings screen's state: the loaded privacy switches, and the message of a failed
 * load or change (observed as the error stream).
 */
class PrivacyViewModel : ViewModel() {
    val privacyLiveData = MutableLiveData<UserPrivacy?>()
    val messageLiveData = MutableLiveData<String>()

    val errorLiveData: MutableLiveData<String>
        get() = messageLiveData
}

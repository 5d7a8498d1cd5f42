package viewmodel

import androidx.lifecycle.ViewModel
import com.garlerix.model.UserModel

/**
 * Holds the last check-in result for the screens of one activity: the sign-in callback stores it
 * and the reward dialog shows it.
 */
class CheckInViewModel : ViewModel() {
    var signInInfo: UserModel.SignInSuccessInfo? = null
}

/*
 * Holds the picture wall, the cover URL and user-facing messages as LiveData. The upload, delete,
 * list and cover callbacks fill these in after the user model answers.
 */
package galberen

import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel
import com.android.billingclient.api.LiveDataHelpers
import com.garlerix.model.Models
import com.garlerix.model.UserModel

class GalbeRenViewModel: BaseViewModel() {
    val pictures = MutableLiveData<List<UserModel.GalbeRenItem>>()
    val coverUrl = MutableLiveData<String>()
    val message = MutableLiveData<String>()

    // Keeps the logged-in user's cover in sync with the picture wall
    fun updateCoverUrl(url: String) {
        val loggedUser = Models.userModel.loggedUser
        // With no logged-in user, only the LiveData changes.
        if (loggedUser != null) {
            loggedUser.coverUrl = url
        }
        LiveDataHelpers.setOrPostValue(coverUrl, url)
    }

    fun loadGalbeRen2(userId: String) {
        // Loads the wall through the user model; a result replaces pictures, and an error is
        // posted to message.
        Models.userModel.loadGalbeRen(userId, PictureListCallback(this, userId), MessagePoster(this, 1))
    }
}

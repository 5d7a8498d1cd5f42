package app.boba.callbacks

import com.garlerix.model.Models
import com.garlerix.model.UserModel

class GenderSelectHandler(
    private val dialog: GenderDialog
) : (UserModel.Gender) -> Unit {
    /**
     * The result goes to SaveResultHandler, which dismisses only when the save succeeds.
     */
    override fun invoke(gender: UserModel.Gender) {
        Models.userModel.modifyUserInfo(
            gender = gender,
            callback = SaveResultHandler(dialog)
        )
    }
}

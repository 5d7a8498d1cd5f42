/*
 * Sends the chosen gender to the user model's modifyUserInfo, passing null or 0 for every other
 * argument. A SaveResultHandler for the same dialog receives the outcome.
 */
package app.boba.callbacks

import com.garlerix.model.Models
import com.garlerix.model.UserModel

class GenderSelectHandler(
    private val dialog: GenderDialog
) : (UserModel.Gender) -> Unit {
    override fun invoke(gender: UserModel.Gender) {
        Models.userModel.modifyUserInfo(
            null, gender, null, null, null, null, null, null, 0, null,
            SaveResultHandler(dialog)
        )
    }
}

/*
 * Maps the action code of a view in GenderDialog to a result: 0 closes the dialog, 1 passes Male
 * to genderClickListener, and any other value passes Female. Picking a gender does not dismiss the
 * dialog here.
 */
package app.boba.callbacks

import android.view.View
import com.garlerix.model.UserModel

class GenderClickListener(
    private val dialog: GenderDialog,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                dialog.dismiss()
            }
            1 -> {
                dialog.genderClickListener(UserModel.Gender.Male)
            }
            else -> {
                dialog.genderClickListener(UserModel.Gender.Female)
            }
        }
    }
}

package app.boba.callbacks

import android.view.View
import com.aldavia.boba.home.mine.MyselfFragment
import com.garlerix.model.UserModel

class MetalClickHandler(
    private val fragment: MyselfFragment
) : Function2<View, UserModel.MetalInfo?, Unit> {

    /**
     * The clicked view is unused. A null medal or a missing contactHelper does nothing.
     */
    override fun invoke(v1: View, v2: UserModel.MetalInfo?) {
        if (v2 != null) {
            fragment.contactHelper?.invoke(v2)
        }
    }
}

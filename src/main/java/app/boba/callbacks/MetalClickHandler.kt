package app.boba.callbacks

import com.aldavia.boba.home.mine.MyselfFragment
import com.garlerix.model.UserModel

class MetalClickHandler(
    private val fragment: MyselfFragment
) : Function2<Int, UserModel.MetalInfo?, Unit> {

    /**
     * The position is unused. A null medal or a missing contactHelper does nothing.
     */
    override fun invoke(v1: Int, v2: UserModel.MetalInfo?) {
        if (v2 != null) {
            fragment.contactHelper?.invoke(v2)
        }
    }
}

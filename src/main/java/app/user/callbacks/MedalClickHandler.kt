package app.user.callbacks

import android.view.View
import com.garlerix.model.UserModel

class MedalClickHandler(
    val holder: UserDetailHeaderHolder,
    val user: UserModel.TargetUser
) : Function2<View, UserModel.MetalInfo?, Unit> {

    /**
     * The medal layout passes the tapped medal's view and its info; a null info does nothing.
     */
    override fun invoke(p1: View, p2: UserModel.MetalInfo?) {
        p2 ?: return
        holder.medalClickListener?.invoke(p2)
    }
}

package app.user.callbacks

import com.garlerix.model.UserModel

class MedalClickHandler(
    val holder: UserDetailHeaderHolder,
    val user: UserModel.TargetUser
) : Function2<Any, Any, Unit> {

    /**
     * p1 is an index into user.medals. The list must be non-null and contain that index.
     */
    override fun invoke(p1: Any, p2: Any) {
        val index = (p1 as Number).toInt()
        p2 as UserModel.MetalInfo
        holder.medalClickListener?.invoke(user.medals!![index])
    }
}

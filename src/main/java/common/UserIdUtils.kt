package common

import android.widget.EditText
import app.config.AppContext
import com.garlerix.model.UserModel

/**
 * The app's merged small helpers: string resources through the application context, the target
 * user's id, the n-th edit text from the end, a scroll direction applied to an amount, and one step
 * of a generated hashCode.
 */
object UserIdUtils {
    fun getString(resId: Int, contextLabel: String, resultLabel: String): String = AppContext.app.getString(resId)

    /** The id of the target user; throws when there is none. */
    fun userIdOf(targetUser: UserModel.TargetUser?): String = targetUser!!.user.userId

    /** The edit text fromEnd places from the end of editTexts (1 is the last). */
    fun getEditText(fromEnd: Int, editTexts: List<EditText>): EditText = editTexts[editTexts.size - fromEnd]

    /** Direction 1 (towards the start) negates the amount; any other keeps it. */
    fun applyDirection(amount: Int, direction: Int): Int = if (direction == 1) -amount else amount

    /** One step of a generated hashCode: (hash + value's hash) * multiplier. */
    fun accumulateHash(hash: Int, multiplier: Int, value: Any?): Int = (hash + (value?.hashCode() ?: 0)) * multiplier
}

/*
 * A function value that finishes the BannedActivity passed as its argument; a null or other
 * argument makes the cast throw.
 */
package app.login2

import com.aldavia.boba.user.login.BannedActivity

object BannedFinishFunction : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        (arg as BannedActivity).finish()
    }
}

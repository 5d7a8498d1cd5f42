/*
 * Refreshes the profile pictures whenever a medals list arrives, and ignores a null value.
 */
package app.user.callbacks

import com.aldavia.boba.user.UserDetailActivityNew

class MedalsChangeListener(val activity: UserDetailActivityNew) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        p1 as List<*>? ?: return
        activity.refreshPictures()
    }
}

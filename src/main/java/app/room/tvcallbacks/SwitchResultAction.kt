/*
 * Callback for a room switch result. On success it shows a centered toast of boba_has_switched_to
 * followed by channelName, but only while the fragment has a context. On failure it toasts the
 * given message.
 */
package app.room.tvcallbacks

import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.aldavia.boba.room.template.RoomTemplateFragment
import kotlin.jvm.internal.Lambda

class SwitchResultAction(private val fragment: RoomTemplateFragment, private val channelName: String) :
    Lambda<Unit>(2), (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, message: String) {
        if (success) {
            fragment.context?.apply {
                CommonUtils.showDefaultCenterToast(
                    this.resources.getString(R.string.boba_has_switched_to) +
                    channelName
                )
            }
        } else {
            CommonUtils.showCommonToast(message)
        }
    }

}

package app.room.tvcallbacks

import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.aldavia.boba.room.template.RoomTemplateFragment
import com.garlerix.model.Models
import kotlin.jvm.internal.Lambda

//修改回调
class RoomInfoEditAction(val fragment: RoomTemplateFragment) :
    Lambda<Any>(7), Function7<String, String?, String?, String?, String?, String, Boolean, Any> {
    override fun invoke(
        name: String,
        image: String?,
        notice: String?,
        video: String?,
        defaultVideo: String?,
        nameKey: String,
        isVideoEditable: Boolean,
    ) {
        // Success is toasted as soon as the dialog reports an edit, before the local apply and the
        // remote sync run.
        fragment.apply {
            CommonUtils.showCommonToast(baseContext.resources.getString(R.string.boba_edit_is_success))
            // The edits are applied to the local live model first, and only then is the channel's
            // basic info pushed to remote.
            liveModel.applyChannelInfoChanges(
                name, image, notice, video, defaultVideo, isVideoEditable, null
            )
            Models.channelModel.syncChannelBasicInfoToRemote()
        }
    }
}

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
        // Success is toasted once the server accepts the change.
        fragment.apply {
            val completeText = requireContext().resources.getString(R.string.modify_complete)
            // The name, cover and notice go to the server through modifyChannelInfo, which applies
            // them to the local channel once the server takes them. The room keeps its password,
            // type and game; video, defaultVideo and isVideoEditable have no field in the channel
            // info here.
            val channel = Models.channelModel.currentChannel ?: return
            Models.channelModel.modifyChannelInfo(
                name, channel.channelPwd.ifEmpty { null }, image, notice,
                channel.type, channel.gameId, channel.gameServerId, channel.gameRankId, channel.gameModeId
            ) { ok, message ->
                if (ok) CommonUtils.showCommonToast(completeText)
                else if (message.isNotEmpty()) CommonUtils.showCommonToast(message)
            }
        }
    }
}

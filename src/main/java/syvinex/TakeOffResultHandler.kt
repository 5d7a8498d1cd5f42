/*
 * Handles the result of taking off an owned dress. On success it posts a DressChangeEvent with the
 * dress's own id and type and false on the default EventBus, so the subscribed view models clear
 * their worn rows, then shows a centered toast. On failure it only shows a toast, using default
 * text when the message is empty.
 */
package syvinex

import org.greenrobot.eventbus.EventBus
import app.dress.DressChangeEvent
import app.util.toast.CommonUtils
import com.garlerix.model.DressModel
import com.garlerix.model.ResultCode

class TakeOffResultHandler(private val dress: DressModel.OwnDress, viewModel: DressViewModel) : (ResultCode, String) -> Unit {
    override fun invoke(code: ResultCode, message: String) {
        if (code == ResultCode.SUCCESS) {
            val msg = message.ifEmpty { "卸下成功" }
            val event = DressChangeEvent(dress.ownId, false, dress.type)
            // 取默认实例（不存在时创建）后发送事件
            val eventBus = EventBus.getDefault()
            eventBus.post(event)
            CommonUtils.showDefaultCenterToast(msg)
        } else {
            val msg = message.ifEmpty { "卸下失败" }
            CommonUtils.showDefaultCenterToast(msg)
        }
    }
}

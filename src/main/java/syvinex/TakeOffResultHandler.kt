package syvinex

import L9.d_2
import app.dress.DressChangeEvent
import app.util.toast.CommonUtils
import com.garlerix.model.DressModel

/**
 * On success the event is sent before the toast is shown. On failure no event is sent.
 */
class TakeOffResultHandler(private val dress: DressModel.OwnDress, viewModel: DressViewModel) : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, message: String) {
        if (success) {
            val msg = message.ifEmpty { "卸下成功" }
            // false marks a take-off, and dress.type selects which view model acts on it, since
            // the others return early.
            val event = DressChangeEvent(dress.ownId, false, dress.type)
            // 取默认实例（不存在时创建）后发送事件
            val eventBus = d_2.r ?: synchronized(d_2::class.java) {
                // The second check inside the lock stops two threads from each creating and
                // storing an instance.
                d_2.r ?: d_2(d_2.s).also { d_2.r = it }
            }
            eventBus.d(event)
            CommonUtils.showDefaultCenterToast(msg)
        } else {
            val msg = message.ifEmpty { "卸下失败" }
            CommonUtils.showDefaultCenterToast(msg)
        }
    }
}

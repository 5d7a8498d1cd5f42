/*
 * Reacts to a diamond purchase result. When diamonds are short it raises diamondNotEnoughState and
 * shows no toast. Success or any other code shows a centered toast, using fixed default text when
 * the message is empty.
 */
package syvinex

import app.util.toast.CommonUtils
import com.garlerix.model.ResultCode

class DiamondPurchaseResultHandler(private val viewModel: DressViewModel) : (ResultCode, String) -> Unit {
    override fun invoke(code: ResultCode, message: String) {
        if (code == ResultCode.ERROR_DIAMOND_IS_NOT_ENOUGH) {
            viewModel.diamondNotEnoughState.postValue(true)
        } else if (code == ResultCode.SUCCESS) {
            val msg = message.ifEmpty { "购买成功" }
            CommonUtils.showDefaultCenterToast(msg)
        } else {
            val msg = message.ifEmpty { "购买失败" }
            CommonUtils.showDefaultCenterToast(msg)
        }
    }
}

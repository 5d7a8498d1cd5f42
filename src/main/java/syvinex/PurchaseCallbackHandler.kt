/*
 * Routes a purchase result: success runs onSuccess. Short diamonds first raises
 * diamondNotEnoughState and then, like every other failure, passes the code and message to
 * onFailure.
 */
package syvinex

import com.garlerix.model.ResultCode

class PurchaseCallbackHandler(val onSuccess: () -> Unit, private val viewModel: DressViewModel, val onFailure: (ResultCode, String) -> Unit) : (ResultCode, String) -> Unit {
    override fun invoke(code: ResultCode, message: String) {
        if (code == ResultCode.SUCCESS) {
            onSuccess.invoke()
        } else if (code == ResultCode.ERROR_DIAMOND_IS_NOT_ENOUGH) {
            viewModel.diamondNotEnoughState.postValue(true)
            onFailure.invoke(code, message)
        } else {
            onFailure.invoke(code, message)
        }
    }
}

/*
 * Handles a sign request's result code and message on the contract request screen, and every
 * variant hides the loader and toasts the message. Variants 1 to 6 also finish the activity when
 * the code is ERROR_FAMILY_CONTRACT_INVALID. Variants 0, 7, 8 and any other value never close the
 * screen. RenewalSignAction uses variant 0, and the apply in DateSelectClick uses variant 7.
 */
package app.contract

import app.util.toast.CommonUtils
import com.aldavia.boba.home.family.contract.ContractOperationOfRequestActivity
import com.garlerix.model.ResultCode

class SignResultHandler(
    val activity: ContractOperationOfRequestActivity,
    val variantId: Int
) : Function2<ResultCode, String, Unit> {
    override fun invoke(code: ResultCode, message: String) {
        // Each branch hides the loading view first, matching the showLoadingView calls made before
        // each request.
        when (variantId) { 0 -> {
            activity.hideLoadingView()
            val msg: String = message
            CommonUtils.showCommonToast(msg) }
     1 -> {
            activity.hideLoadingView()
            val msg: String = message
            val act = activity
            if (code == ResultCode.ERROR_FAMILY_CONTRACT_INVALID) {
                // Only this code closes the screen; any other ResultCode keeps it open and shows
                // just the toast.
                act.finish()
            }
            CommonUtils.showCommonToast(msg) }
     2 -> {
            activity.hideLoadingView()
            val msg: String = message
            val act = activity
            if (code == ResultCode.ERROR_FAMILY_CONTRACT_INVALID) {
                act.finish()
            }
            CommonUtils.showCommonToast(msg) }
     3 -> {
            activity.hideLoadingView()
            val msg: String = message
            val act = activity
            if (code == ResultCode.ERROR_FAMILY_CONTRACT_INVALID) {
                act.finish()
            }
            CommonUtils.showCommonToast(msg) }
     4 -> {
            activity.hideLoadingView()
            val msg: String = message
            val act = activity
            if (code == ResultCode.ERROR_FAMILY_CONTRACT_INVALID) {
                act.finish()
            }
            CommonUtils.showCommonToast(msg) }
     5 -> {
            activity.hideLoadingView()
            val msg: String = message
            val act = activity
            if (code == ResultCode.ERROR_FAMILY_CONTRACT_INVALID) {
                act.finish()
            }
            CommonUtils.showCommonToast(msg) }
     6 -> {
            activity.hideLoadingView()
            val msg: String = message
            val act = activity
            if (code == ResultCode.ERROR_FAMILY_CONTRACT_INVALID) {
                act.finish()
            }
            CommonUtils.showCommonToast(msg) }
     7 -> {
            // Variants 7, 8 and the else branch ignore the code entirely, so even
            // ERROR_FAMILY_CONTRACT_INVALID leaves the screen open.
            activity.hideLoadingView()
            val msg: String = message
            CommonUtils.showCommonToast(msg) }
     8 -> {
            activity.hideLoadingView()
            val msg: String = message
            CommonUtils.showCommonToast(msg) }
     else -> {
            activity.hideLoadingView()
            val msg: String = message
            CommonUtils.showCommonToast(msg) } }
    return
  }
}

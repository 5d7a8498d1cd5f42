/*
 * Routes one callback value into the contract request screen, and the fixed variantId picks the
 * reaction. Each variant casts the value to the type it expects, which is String, View, Number or
 * ContractKnowBean, and ApplySignInfo for any other variantId. It then updates the activity's
 * views or fields, shows toasts, posts the contract event, reloads or finishes. A value of another
 * type, or null where a String is expected, makes the cast throw.
 */
package app.contract

import android.view.View
import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.aldavia.boba.home.family.contract.ContractOperationOfRequestActivity
import com.garlerix.model.ApplySignInfo
import com.garlerix.model.ContractKnowBean

class ContractUiAction(
    val activity: ContractOperationOfRequestActivity,
    val variantId: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (variantId) {
            0 -> {
                // The cast only checks the type; the string itself is unused.
                value as String
                activity.hideLoadingView()
                val resources = activity.resources
                val text = resources.getString(R.string.withdraw_success)
                CommonUtils.showCommonToast(text)
                activity.loadData()
            }
            1 -> {
                // Works like variant 8 but for a renewal application: the confirm dialog carries
                // ContractOperationAction variant 2, and without signRecordId nothing happens.
                val itReactive = value as View?
                if (activity.signRecordId != null) {
                    val text2 = activity.resources.getString(R.string.recall_renew_sign_apply_tips)
                    activity.showConfirmDialog(text2, ContractOperationAction(activity, 2))
                }
            }
            2 -> {
                value as String
                // Unlike variant 0, this variant finishes the screen after posting the contract
                // event instead of reloading.
                activity.postContractEvent()
                val resources2 = activity.resources
                val text3 = resources2.getString(R.string.broad_caster_sign_detail_fragment_reject)
                CommonUtils.showCommonToast(text3)
                activity.hideLoadingView()
                activity.finish()
            }
            3 -> {
                // The picked month arrives as any Number and is truncated to Int. For example, 6
                // shows "6" followed by the a_month text in tvValidDate and sets validMonth to 6,
                // which AgreeClick and DateSelectClick need to be non-null.
                val k: Int = (value as Number).toInt()
                val tvValidDate = activity.binding.tvValidDate
                tvValidDate.setText("${k}${activity.resources.getString(R.string.a_month)}")
                activity.validMonth = k
            }
            4 -> {
                value as String
                activity.hideLoadingView()
                val text4 = activity.getString(R.string.check_contract_detail_toast)
                CommonUtils.showCommonToast(text4)
                activity.postContractEvent()
                activity.loadData()
            }
            5 -> {
                value as String
                activity.hideLoadingView()
                activity.postContractEvent()
                val text5 = activity.getString(R.string.already_reject_toast)
                CommonUtils.showCommonToast(text5)
                activity.finish()
            }
            6 -> {
                value as String
                activity.hideLoadingView()
                val text6 = activity.getString(R.string.renew_success_toast)
                CommonUtils.showCommonToast(text6)
                activity.postContractEvent()
                activity.loadData()
            }
            7 -> {
                value as String
                activity.hideLoadingView()
                val text7 = activity.getString(R.string.withdraw_success)
                CommonUtils.showCommonToast(text7)
                // Clearing signRecordId before loadData makes AgreeClick, AgreeConfirmClick and
                // the reject handlers return early until signRecordId is set again.
                activity.wasApply = true
                activity.signRecordId = null
                activity.postContractEvent()
                activity.loadData()
            }
            8 -> {
                value as View?
                if (activity.signRecordId != null) {
                    val text8 = activity.resources.getString(R.string.recall_sign_apply_tips)
                    activity.showConfirmDialog(text8, ContractOperationAction(activity, 7))
                }
            }
            9 -> {
                val it: ContractKnowBean = value as ContractKnowBean
                activity.binding.tvContractKnow.setText(it.anchorContent)
            }
            10 -> {
                // Variants 10 and 13 repeat variant 3: DateSelectClick uses 10 and
                // ValidDatePickerClick uses 13.
                val k2: Int = (value as Number).toInt()
                val tvValidDate2 = activity.binding.tvValidDate
                tvValidDate2.setText("${k2}${activity.getString(R.string.a_month)}")
                activity.validMonth = k2
            }
            11 -> {
                value as View?
                activity.hideLoadingView()
                activity.finish()
            }
            12 -> {
                val it2: ContractKnowBean = value as ContractKnowBean
                activity.binding.tvContractKnow.setText(it2.anchorContent)
            }
            13 -> {
                val k3: Int = (value as Number).toInt()
                val tvValidDate3 = activity.binding.tvValidDate
                tvValidDate3.setText("${k3}${activity.getString(R.string.a_month)}")
                activity.validMonth = k3
            }
            else -> {
                // Every variantId outside 0 to 13, including negative ones, lands here and must
                // carry an ApplySignInfo.
                onApplySignInfoLoaded(value)
            }
        }
    }

    /**
     * Stores the loaded info on the activity before calling updateStatusView(0), so that redraw
     * reads the new applySignInfo.
     */
    private fun onApplySignInfoLoaded(value: Any?) {
        value as ApplySignInfo
        activity.hideLoadingView()
        activity.applySignInfo = value
        activity.updateStatusView(0)
    }
}

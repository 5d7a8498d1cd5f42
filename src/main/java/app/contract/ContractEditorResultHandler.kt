/*
 * Reacts to a result code from the contract editor. It always hides the loading view. On
 * ERROR_FAMILY_CONTRACT_UPDATE it reloads the editor data; on ERROR_FAMILY_CONTRACT_NO_EXIST it
 * requests the full contract list and closes the editor. Any other code gets no extra step.
 */
package app.contract

import app.util.toast.CommonUtils
import com.aldavia.boba.home.family.contract.ContractEditorActivity
import com.garlerix.model.Models
import com.garlerix.model.ResultCode

class ContractEditorResultHandler(private val activity: ContractEditorActivity, private val variant: Int) : (ResultCode, String) -> Unit {
    override fun invoke(code: ResultCode, message: String) {
        // Variant 0 and every other variant run the same steps. They differ only in the consumer
        // and listener passed to requestAllContract.
        when (variant) {
            0 -> {
                activity.hideLoading()
                when (code) {
                    ResultCode.ERROR_FAMILY_CONTRACT_UPDATE -> {
                        // 更新协议，刷新数据
                        activity.loadData()
                    }
                    ResultCode.ERROR_FAMILY_CONTRACT_NO_EXIST -> {
                        Models.familyModel.requestAllContract(NoopListConsumerB, AdminItemListener.listener1)
                        activity.finish()
                    }
                    else -> Unit
                }
                // The message is toasted for every code, including the two handled above.
                CommonUtils.showCommonToast(message)
            }
            else -> {
                activity.hideLoading()
                when (code) {
                    ResultCode.ERROR_FAMILY_CONTRACT_UPDATE -> {
                        // 更新协议，刷新数据
                        activity.loadData()
                    }
                    ResultCode.ERROR_FAMILY_CONTRACT_NO_EXIST -> {
                        Models.familyModel.requestAllContract(EmptyListConsumer2, AdminItemListener.listener2)
                        activity.finish()
                    }
                    else -> Unit
                }
                CommonUtils.showCommonToast(message)
            }
        }
    }
}

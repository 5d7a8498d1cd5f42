/*
 * Observer whose type decides how the value is read. Type 0 treats it as a
 * FamilyModel.ContractDetail and fills in the contract text and valid dates. Any other type treats
 * it as a list of ContractFamilyChannelListBean.
 */
package app.contract

import androidx.lifecycle.Observer
import app.adapter.ContractVerifyBinding
import database.MultiActionCallback
import app.util.recycler.setDebouncedClick
import com.aldavia.boba.R
import com.aldavia.boba.home.family.contract.ContractVerifySendActivity
import com.garlerix.model.ContractFamilyChannelListBean
import com.garlerix.model.FamilyModel

class ContractObserver(private val binding: ContractVerifyBinding, private val activity: ContractVerifySendActivity, private val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val data = value as FamilyModel.ContractDetail
                // 标题展开状态控制
                binding.titleView.setDebouncedClick(ContractPanelToggle(binding, 0))

                // 文本显示
                val contractContent = data.contractContent
                val validDateList = data.validDateList
                binding.contentText.text = contractContent
                // Dates are joined with valid_date_text1 as the separator, and valid_date_text2 is
                // appended once at the end. Two dates give d1, text1, d2, text2; an empty list
                // yields just text2.
                binding.validDateText.text = validDateList.joinToString(activity.getString(R.string.valid_date_text1), postfix = activity.getString(R.string.valid_date_text2))
            }
            else -> {
                val data = value as List<ContractFamilyChannelListBean>

                if (data.isNotEmpty()) {
                    // Only the first channel is used. Its ownerAccountId is shown unless null or
                    // empty, in which case the channel name is shown, and its channelId becomes
                    // the activity's invitedUserId.
                    binding.channelText.text = data[0].ownerAccountId.takeIf { !it.isNullOrEmpty() } ?: data[0].channelName
                    activity.invitedUserId = data[0].channelId
                    binding.channelButton.setDebouncedClick(MultiActionCallback(activity, 11, binding, data))
                } else {
                    binding.channelText.text = activity.getString(R.string.contract_verify_send_activity_no_open_room)
                }
            }
        }
    }
}

/*
 * Fills the contract detail screen once its data arrives. It hides the loading view, shows any
 * change toast and reveals the content. It then sets the title, the text fields and the valid
 * months. Last, it binds edit, delete, verify-send and pull-to-refresh to handlers that capture
 * this same detail, so every later load rebinds them with the newer data.
 */
package app.contract

import android.view.View
import app.dispatch2.TaskDispatcher
import app.titlebar.ToolbarTitle
import app.util.recycler.setDebouncedClick
import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.aldavia.boba.home.family.contract.ContractDetailActivity
import com.garlerix.model.FamilyModel

class ContractDetailLoadCallback(
    private val activity: ContractDetailActivity
) : (FamilyModel.ContractDetail) -> Unit {

    override fun invoke(detail: FamilyModel.ContractDetail) {
        // 隐藏加载状态
        activity.binding.loadingView.visibility = View.GONE

        val message = detail.changeToastMessage
        // A null or empty change message shows no toast.
        if (message != null && message.length != 0) {
            CommonUtils.showCommonToast(message)
        }

        // 显示控制区域
        activity.binding.contentLayout.visibility = View.VISIBLE
        activity.binding.scrollView.visibility = View.VISIBLE

        // 更新标题（截取前10字符）
        val shortName = if (detail.contractName.length > 10) {
            detail.contractName.subSequence(0, 10).toString() + "..."
        } else {
            detail.contractName
        }
        (activity.getTitleBar() as ToolbarTitle).setTitle(shortName)

        // 更新详情数据
        activity.binding.templateNameText.text = detail.templateName
        activity.binding.contractContentText.text = detail.contractContent

        // 更新有效时间段
        activity.binding.validDateText.text = detail.validDateList.joinToString(
            separator = activity.getString(R.string.a_month_or),
            postfix = activity.getString(R.string.a_month)
        )

        // 绑定按钮点击事件
        setDebouncedClick(activity.binding.editButton, ContractEditAction(activity, detail))
        setDebouncedClick(activity.binding.deleteButton, ContractDeleteClickListener(activity, detail))
        setDebouncedClick(activity.binding.verifySendButton, ContractVerifySendClickListener(activity, detail))

        // 设置下拉刷新
        activity.binding.refreshLayout.setOnRefreshListener(TaskDispatcher(17, activity, detail))
    }
}

/*
 * Shared callback for ContractSearchActivity, where variant chooses the role. Variant 0 hides
 * loading and toasts the value as a message, and variant 1 clears the search input. Any other
 * variant searches when the input has text and closes the activity when it is empty.
 */
package app.contract

import android.view.View
import app.util.toast.CommonUtils
import com.aldavia.boba.home.family.contract.ContractSearchActivity

class ContractSearchClickHandler(private val activity: ContractSearchActivity, private val variant: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (variant) {
            0 -> {
                activity.binding.loadingView.visibility = View.GONE
                CommonUtils.showCommonToast(value as String)
            }
            1 -> {
                // 清空搜索关键词
                value as View?
                activity.binding.searchInput.setText("")

            }
            else -> {
                value as View?
                if (activity.binding.searchInput.text.toString().isNotEmpty()) {
                    // 搜索
                    activity.performSearch()
                } else {
                    // 返回
                    activity.finish()
                }
            }
        }
    }
}

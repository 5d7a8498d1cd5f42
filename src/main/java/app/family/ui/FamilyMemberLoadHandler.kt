/*
 * Applies the result of an operation on the users in excludedIds to FamilyMemberFragment. On
 * success it drops matching members from the LiveData list, clears the loading flag, shows the
 * loading icon, hides the empty text, reloads members and shows any non-empty message. On failure
 * it only shows the message.
 */
package app.family.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.util.toast.CommonUtils
import com.aldavia.boba.home.family.FamilyMemberFragment

/**
 * 签名：(Boolean, String, List<String>?) -> Unit。
 * 成功时从成员列表中去掉 excludedIds 里不在返回列表中的成员，再重新加载并提示消息；失败时只提示消息。
 */
internal class FamilyMemberLoadHandler(
    private val excludedIds: ArrayList<String>, private val fragment: FamilyMemberFragment
) : Function3<Boolean, String, List<String>?, Unit> {

    override fun invoke(loaded: Boolean, message: String, list: List<String>?) {
        if (loaded) {
            var ids = excludedIds
            // Ids found in the returned list stay in the member list, and a null or empty list
            // removes every excluded id. For example, excludedIds [a, b, c] with list [b] leaves
            // ids [a, c].
            if (!list.isNullOrEmpty()) {
                val remaining = ArrayList<String>()
                for (id in ids) {
                    if (!list.contains(id)) {
                        remaining.add(id)
                    }
                }
                ids = remaining
            }
            val model = fragment.viewModel!!
            val value = model.members.value
            // If members has no value, filtered is null and the LiveData is set to null.
            val filtered = value?.filter { it.member.userId !in ids }
            model.members.value = filtered
            model.loading.value = false
            val binding = fragment.binding
            (binding.loadingIcon as ImageView).visibility = View.VISIBLE
            (binding.emptyText as TextView).visibility = View.GONE
            fragment.loadMembers(true)
            if (message.isNotEmpty()) {
                CommonUtils.showCommonToast(message)
            }
        } else {
            CommonUtils.showCommonToast(message)
        }
    }

}

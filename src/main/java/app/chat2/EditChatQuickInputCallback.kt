/*
 * Receives an untyped result from the model layer. For type 0 the result must be a List of
 * QuickInput; it becomes the activity's quickInputs and feeds the editor's adapter.
 */
package app.chat2

import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.aldavia.boba.home.chat.EditChatQuickInputActivity
import com.garlerix.model.QuickInput

/**
 * 0：加载快捷语列表；其他：保存成功后提示并关闭页面
 */
class EditChatQuickInputCallback(private val activity: EditChatQuickInputActivity, private val type: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when(type) {
            0 -> activity.apply {
                // A null result throws at this cast, and the element type is not checked.
                quickInputs = result as List<QuickInput>
                // Appends to whatever the adapter already holds instead of replacing it.
                editQuickInputAdapter.items.addAll(quickInputs!!)
                editQuickInputAdapter.notifyDataSetChanged()
            }
            else -> {
                CommonUtils.showCommonToast(activity.resources.getString(R.string.quick_input_edit_success))
                activity.finish()
            }
        }
    }
}

/*
 * Runs when the edit dialog confirms a text for one position in the editor's list. It reads
 * quickInputs and writes the adapter items, the submit control and inputItems on the activity. The
 * activity must therefore have loaded its list before the dialog opens. The dialog closes whatever
 * the outcome.
 */
package app.chat2

import com.aldavia.boba.home.chat.EditChatQuickInputActivity
import com.aldavia.boba.home.chat.EditQuickInputDialogFragment
import com.garlerix.model.EditQuickInput
import com.garlerix.model.Models

class EditQuickInputCallback(private val activity: EditChatQuickInputActivity, private val position: Int, private val fragment: EditQuickInputDialogFragment) : (String) -> Unit {
    override fun invoke(text: String) {
        activity.apply {
            //如果输入的文字与原来不一样才做操作，否则直接关闭fragment
            if (quickInputs!![position].content != text) {
                //需要操作时才会将确定按钮设置为可点击
                binding.title.isEnabled = true
                //将编辑后的文字替换掉原来的文字
                editQuickInputAdapter.items[position].content = text
                //用List记录修改的内容
                inputItems.add(
                    EditQuickInput(
                        editQuickInputAdapter.items[position].id, text, Models.userModel.loggedUser?.userId.toString()
                    )
                )

                editQuickInputAdapter.notifyDataSetChanged()
            }
            fragment.dismiss()
        }
    }
}

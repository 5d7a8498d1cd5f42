/*
 * Handles text input for the confession dialog's edit field, in one of two roles chosen by type.
 * An instance with a non-zero type receives a TextWatcherAdapter and installs a type-0 instance as
 * its text-changed listener. The type-0 instance then runs on each change: it cuts input that goes
 * past fragment.inputLimit and switches the gravity between start and center.
 */
package app.room.dialog

import android.text.Editable
import android.view.Gravity
import com.aldavia.boba.room.dialog.DialogFragmentCustomConfessionBinding
import app.util.recycler.TextWatcherAdapter
import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.aldavia.boba.room.dialog.CustomConfessionDialogFragment

class ConfessionInputHandler(
    private val fragment: CustomConfessionDialogFragment,
    private val binding: DialogFragmentCustomConfessionBinding,
    private val type: Int
) : (Any?) -> kotlin.Unit {

    override fun invoke(arg: Any?) {
        when (type) {
            0 -> {
                // 文本改变回调
                val editable = arg as Editable?
                if (editable != null) {
                    // 截取输入长度
                    val content = editable.trim().toString()
                    // The length check uses the trimmed text, but the cut uses the untrimmed text.
                    // For example, with inputLimit 10 and 12 non-blank characters, the first 10
                    // are kept, the cursor moves to position 10 and a toast shows the limit.
                    if (content.length > fragment.inputLimit) {
                        binding.editText.setText(
                            editable.toString().subSequence(0, fragment.inputLimit)
                        )
                        binding.editText.setSelection(fragment.inputLimit)
                        CommonUtils.showCommonToast(
                            fragment.getString(R.string.no_more_than_words, fragment.inputLimit.toString())
                        )
                    }
                    // 居中/靠左
                    if (editable.length == 0) {
                        binding.editText.setGravity(Gravity.START or Gravity.CENTER_VERTICAL)
                    } else {
                        binding.editText.setGravity(Gravity.CENTER)
                    }
                }
            }
            else -> {
                // 绑定文本变化回调
                (arg as TextWatcherAdapter).textChangedListener =
                    ConfessionInputHandler(fragment, binding, 0)
            }
        }
    }
}

/*
 * Holds a report dialog's state: the report type, the target user id, the optional reported
 * content, the option texts the user has picked, and the input field that ReportDialogBase assigns
 * in onCreate.
 */
package app.user.callbacks

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.aldavia.boba.R
import com.garlerix.model.UserModel
import java.util.ArrayList

/**
 * 舉報對話框
 */
class ReportDialog(context: Context, val reportType: UserModel.Report.Type, val userId: String, val content: String?) : ReportDialogBase(context, R.style.SelectStyle) {
    /**
     * Picked option texts in the order they were first picked; because toggling adds or removes by
     * text, each text appears at most once.
     */
    val selectedOptions: ArrayList<String> = ArrayList<String>()
    /**
     * Assigned by ReportDialogBase.onCreate; reading it earlier throws.
     */
    lateinit var editText: EditText

    /**
     * 切換舉報內容選中狀態
     */
    fun toggleOption(view: View): Boolean {
        // The option's identity is its label text, so two rows with the same text would toggle
        // together. The method returns true when the text is now picked.
        val content = (view as TextView).text.toString()
        val isSelected: Boolean
        if (this.selectedOptions.contains(content)) {
            this.selectedOptions.remove(content)
            isSelected = false
        } else {
            this.selectedOptions.add(content)
            isSelected = true
        }
        return isSelected
    }
}

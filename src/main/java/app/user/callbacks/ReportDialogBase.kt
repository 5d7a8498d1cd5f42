package app.user.callbacks

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.aldavia.boba.R
import com.garlerix.model.UserModel

/**
 * onCreate casts this to ReportDialog, so any other subclass throws ClassCastException.
 */
abstract class ReportDialogBase(context: Context, theme: Int) : Dialog(context, theme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Value 1 is Window.FEATURE_NO_TITLE, which must be requested before setContentView.
        super.requestWindowFeature(1)
        val window = super.getWindow()
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0)
            val attributes = window.getAttributes()
            // A value of -1 is MATCH_PARENT and 17 is Gravity.CENTER. Together with zero decor
            // padding, the content fills the whole window.
            attributes.width = -1
            attributes.height = -1
            attributes.gravity = 17
            window.setAttributes(attributes)
        }
        val view = View.inflate(getContext(), R.layout.dialog_report, null)
        val reportDialog = this as ReportDialog
        val title = view.requireViewById<TextView>(R.id.report_title)
        title.setText(if (reportDialog.reportType == UserModel.Report.Type.Room) view.getContext().getString(R.string.dialog_report_room) else view.getContext().getString(R.string.dialog_report_title))
        val select1 = view.requireViewById<ImageView>(R.id.report_content_1_select_states)
        val select2 = view.requireViewById<ImageView>(R.id.report_content_2_select_states)
        val select3 = view.requireViewById<ImageView>(R.id.report_content_3_select_states)
        val select4 = view.requireViewById<ImageView>(R.id.report_content_4_select_states)
        // The lateinit editText must be assigned here, before a submit click reads it.
        reportDialog.editText = view.requireViewById<EditText>(R.id.report_edit_input)
        // Each option is paired with its own check icon. The last argument only selects the
        // listener branch, and all branches act alike.
        view.requireViewById<TextView>(R.id.report_content_1).setOnClickListener(ReportOptionClickListener(reportDialog, select1, 0))
        view.requireViewById<View>(R.id.report_content_2).setOnClickListener(ReportOptionClickListener(reportDialog, select2, 1))
        view.requireViewById<View>(R.id.report_content_3).setOnClickListener(ReportOptionClickListener(reportDialog, select3, 2))
        view.requireViewById<View>(R.id.report_content_4).setOnClickListener(ReportOptionClickListener(reportDialog, select4, 3))
        view.requireViewById<View>(R.id.button_cancel).setOnClickListener(ReportDialogButtonListener(reportDialog, 0))
        view.requireViewById<View>(R.id.button_submit).setOnClickListener(ReportDialogButtonListener(reportDialog, 1))
        setContentView(view)
        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false)
    }
}

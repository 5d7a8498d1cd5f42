/*
 * Builds the report dialog's window and content when the dialog is created: it drops the title,
 * makes the window full screen, inflates the report layout and wires the listeners. onCreate casts
 * this to ReportDialog, so any other subclass throws ClassCastException. Each of the four option
 * rows gets a ReportOptionClickListener with its own check image. The cancel and submit buttons
 * get ReportDialogButtonListener kinds 0 and 1.
 */
package app.user.callbacks

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.aldavia.boba.R
import com.garlerix.model.UserModel

abstract class ReportDialogBase(context: Context, theme: Int) : Dialog(context, theme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window.FEATURE_NO_TITLE must be requested before setContentView.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = super.getWindow()
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0)
            val attributes = window.getAttributes()
            // Together with zero decor
            // padding, the content fills the whole window.
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT
            // Centering matters only if the window ends up smaller than the screen.
            attributes.gravity = Gravity.CENTER
            // setAttributes pushes the changed parameters to the window.
            window.setAttributes(attributes)
        }
        // Inflated without a parent, so the full-screen size comes from the window attributes set
        // above.
        val view = View.inflate(getContext(), R.layout.dialog_report, null)
        val reportDialog = this as ReportDialog
        // requireViewById throws IllegalArgumentException when the id is absent, so every id
        // looked up below must exist in dialog_report.
        val title = ViewCompat.requireViewById<TextView>(view, R.id.report_title)
        // Room reports get the room title; every other type uses the general report title.
        title.setText(if (reportDialog.reportType == UserModel.Report.Type.Room) view.getContext().getString(R.string.dialog_report_room) else view.getContext().getString(R.string.dialog_report_title))
        val select1 = ViewCompat.requireViewById<ImageView>(view, R.id.report_content_1_select_states)
        val select2 = ViewCompat.requireViewById<ImageView>(view, R.id.report_content_2_select_states)
        val select3 = ViewCompat.requireViewById<ImageView>(view, R.id.report_content_3_select_states)
        val select4 = ViewCompat.requireViewById<ImageView>(view, R.id.report_content_4_select_states)
        // Submitting reads editText, so it relies on onCreate having run, which happens before the
        // dialog first shows.
        reportDialog.editText = ViewCompat.requireViewById<EditText>(view, R.id.report_edit_input)
        // The trailing int only picks a branch in ReportOptionClickListener; all four branches
        // behave alike.
        ViewCompat.requireViewById<TextView>(view, R.id.report_content_1).setOnClickListener(ReportOptionClickListener(reportDialog, select1, 0))
        ViewCompat.requireViewById<View>(view, R.id.report_content_2).setOnClickListener(ReportOptionClickListener(reportDialog, select2, 1))
        ViewCompat.requireViewById<View>(view, R.id.report_content_3).setOnClickListener(ReportOptionClickListener(reportDialog, select3, 2))
        ViewCompat.requireViewById<View>(view, R.id.report_content_4).setOnClickListener(ReportOptionClickListener(reportDialog, select4, 3))
        ViewCompat.requireViewById<View>(view, R.id.button_cancel).setOnClickListener(ReportDialogButtonListener(reportDialog, 0))
        ViewCompat.requireViewById<View>(view, R.id.button_submit).setOnClickListener(ReportDialogButtonListener(reportDialog, 1))
        setContentView(view)
        // Outside touches no longer dismiss the dialog; cancelable is left unchanged, so back
        // still closes it.
        setCanceledOnTouchOutside(false)
    }
}

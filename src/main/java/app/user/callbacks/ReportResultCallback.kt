/*
 * Reacts to the result of a report request. On success it shows a confirmation toast, posts a
 * LiveEventBus event chosen by report type and dismisses the dialog. On failure it shows the
 * returned message and leaves the dialog open so the user can submit again.
 */
package app.user.callbacks

import com.jeremyliao.liveeventbus.LiveEventBus
import com.aldavia.boba.R
import com.garlerix.model.UserModel
import app.util.toast.CommonUtils

class ReportResultCallback(private val dialog: ReportDialog) : (Boolean, String) -> Unit {
    override fun invoke(p1: Boolean, p2: String) {
        val success = p1
        val result = p2
        if (success) {
            CommonUtils.showCenterToast(dialog.context.getString(R.string.dialog_report_success), "#4b4b4b", "#ffffff")
            val reportType = dialog.reportType
            // Moment and User reports both post the dialog's content on "report_moment_id", Room
            // posts a fixed string on "report_room", and any other type posts nothing.
            if (reportType == UserModel.Report.Type.Moment || reportType == UserModel.Report.Type.User) {
                LiveEventBus.get<Any>("report_moment_id").post(dialog.content)
            } else if (reportType == UserModel.Report.Type.Room) {
                LiveEventBus.get<Any>("report_room").post("report_room")
            }
            // Dismissed only if still showing, since cancel may already have closed the dialog
            // while the request was running.
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        } else {
            CommonUtils.showCenterToast(result, "#4b4b4b", "#ffffff")
        }
    }
}

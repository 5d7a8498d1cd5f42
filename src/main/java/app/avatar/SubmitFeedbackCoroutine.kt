/*
 * Submits feedback from FeedbackActivity; it is launched by FeedbackCallback mode 2.
 */
package app.avatar

import android.widget.EditText
import app.room.dialog.DialogCallbackHandler
import app.threading.OssUploader
import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.aldavia.boba.home.mine.feedback.FeedbackActivity
import com.aldavia.boba.view.LoadingButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.danmaku.android.log.BLog

class SubmitFeedbackCoroutine(
    private val activity: FeedbackActivity,
) {

    suspend fun run() {

        // Feedback text entered by the user
        val binding = activity.binding

        val editText = (binding.contentInput as EditText)
        val editable = editText.text

        // Holds null when the input has no text; otherwise it holds the text without surrounding
        // whitespace.
        val trimmed = editable?.toString()?.trim()

        (binding.submitButton as LoadingButton).showLoading()

        // The host result is discarded; this call only waits for the ping, on the IO dispatcher.
        withContext(Dispatchers.IO) {
            FetchEnvHostCoroutine().run()
        }

        // If a zipped log file exists, it is uploaded together with the trimmed text.
        // FeedbackCallback mode 5 falls into the else branch there, which shows a String as an
        // error toast and hides the loading state.
        val log = BLog.zippingLogFiles(3, null)
        if (log.exists()) {
                    BLog.i("feedbackBroadcast", "upload log file");
                    OssUploader.uploadFeedback(
                        log,
                        DialogCallbackHandler(3, activity, trimmed),
                        FeedbackCallback(activity, 5),
                    )

        } else {
                    BLog.w("feedbackBroadcast", "log file not exists");
                    CommonUtils.showErrorToastRes(R.string.operation_fail);
        }
    }
}

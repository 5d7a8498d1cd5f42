/*
 * Routes feedback-screen events to a FeedbackActivity according to the mode fixed at construction.
 * Mode 0 selects a feedback type and mode 1 opens the replace/delete dialog for a picture; both
 * take a Number index. Mode 2 starts submission. Mode 3 shows a success toast, and higher modes
 * show the String argument as an error toast; all of these also stop the submit button's loading
 * state.
 */
package app.avatar

import app.boba.callbacks.ReplacePhotoDialog
import scope.AppScope
import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.aldavia.boba.home.mine.feedback.FeedbackActivity
import com.aldavia.boba.view.LoadingButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Callbacks of the feedback screen; [mode] selects the action run on the argument.
 */
class FeedbackCallback(
    private val activity: FeedbackActivity,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(o1: Any?) {
        when (mode) {
            0 -> {
                // Select the clicked feedback type and unselect the previous one
                val index = (o1 as Number).toInt()
                // A selectedType of -1 means no type is selected. Example: with 2 selected, a
                // click on 4 sets entry 4 to true and entry 2 to false, refreshes both rows and
                // stores 4. Clicking 4 again changes nothing.
                if (activity.selectedType != index) {
                    activity.feedbackTypes.set(index, activity.feedbackTypes.get(index).copy(second = true))
                    activity.typeAdapter.notifyItemChanged(index)
                    if (activity.selectedType != -1) {
                        activity.feedbackTypes.set(activity.selectedType, activity.feedbackTypes.get(activity.selectedType).copy(second = false))
                        activity.typeAdapter.notifyItemChanged(activity.selectedType)
                    }
                    activity.selectedType = index
                }
            }
            1 -> {
                val index = (o1 as Number).toInt()
                // Both actions get the same picture index: mode 0 picks a replacement and mode 1
                // removes the entry.
                val replaceAction = PictureDialogAction(activity, index, 0)
                val deleteAction = PictureDialogAction(activity, index, 1)

                ReplacePhotoDialog(activity, null, true, replaceAction, deleteAction).show()
            }
            2 -> {
                // Launched on the main dispatcher because the coroutine touches the submit
                // button's views before it switches to IO.
                AppScope.launch(Dispatchers.Main) {
                    SubmitFeedbackCoroutine(activity).run()
                }
            }
            3 -> {
                CommonUtils.showSuccessToast(R.string.feedback_success)
                (activity.binding.submitButton as LoadingButton).hideLoading()
            }
            4 -> {
                CommonUtils.showErrorToast(o1 as String)
                (activity.binding.submitButton as LoadingButton).hideLoading()
            }
            else -> {
                CommonUtils.showErrorToast(o1 as String)
                (activity.binding.submitButton as LoadingButton).hideLoading()
            }
        }
    }
}

package app.ui2

import android.view.View
import com.aldavia.boba.R
import com.aldavia.boba.home.moment.PublishMomentDialog
import com.aldavia.boba.home.moment.SelectMomentTopicDialog

/**
 * Click handler of [SelectMomentTopicDialog].
 *   mode 0: dismisses the dialog.
 *   other modes: passes the selected topic to the parent [PublishMomentDialog],
 *   updates its topic label and dismisses the dialog.
 */
internal class TopicDialogClickListener(
    private val dialog: SelectMomentTopicDialog,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> dialog.dismiss()
            else -> {
                // The cast yields null when the dialog is not hosted by a PublishMomentDialog;
                // then nothing is passed back, but the dialog still closes.
                val publish = dialog.parentFragment as? PublishMomentDialog
                if (publish != null) {
                    publish.selectedTopicId = dialog.selectedTopicId
                    val title = dialog.selectedTopicTitle
                    publish.selectedTopicTitle = title
                    // A null title restores the placeholder label; otherwise the label shows the
                    // title prefixed with "#".
                    publish.binding.topicText.text =
                        if (title == null) publish.resources.getString(R.string.boba_choose_label)
                        else "#$title"
                }
                dialog.dismiss()
            }
        }
    }
}

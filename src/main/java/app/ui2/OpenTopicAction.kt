/*
 * Opens a topic's moment list as a child dialog of the moment details dialog. The topic title and
 * background URL are passed as fragment arguments.
 */
package app.ui2

import android.os.Bundle
import androidx.fragment.app.XBBaseDialogFragment
import com.aldavia.boba.home.moment.MomentDetailsDialog
import com.aldavia.boba.home.moment.TopicMomentDialogFragment
import com.garlerix.model.MomentModel

class OpenTopicAction(
    private val receiver: MomentDetailsDialog
) : (MomentModel.Topic) -> Unit {
    override fun invoke(topic: MomentModel.Topic) {
        val title: String = topic.title
        val backgroundUrl = topic.backgroundUrl
        val arguments = Bundle()
        arguments.putString("topicTitle", title)
        arguments.putString("titleBarBg", backgroundUrl)
        val momentTopicDialog = TopicMomentDialogFragment()
        momentTopicDialog.arguments = arguments
        // Shown under the details dialog's child fragment manager with an empty tag and allowing
        // state loss.
        XBBaseDialogFragment.showAllowingStateLoss(
            momentTopicDialog,
            receiver.childFragmentManager,
            ""
        )
    }
}

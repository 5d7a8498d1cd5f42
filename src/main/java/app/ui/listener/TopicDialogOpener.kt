/*
 * Opens the topic moments dialog for a tapped topic. The topic's title and background URL go into
 * the arguments Bundle under the keys topicTitle and titleBarBg, and the dialog is shown in the
 * binder fragment's child fragment manager.
 */
package app.ui.listener

import android.os.Bundle
import androidx.fragment.app.XBBaseDialogFragment
import com.aldavia.boba.home.moment.TopicMomentDialogFragment
import com.garlerix.model.MomentModel

class TopicDialogOpener(
    private val owner: MomentOperationBinder
) : Function1<MomentModel.Topic, Unit> {


    override fun invoke(topic: MomentModel.Topic) {
        val args = Bundle().apply {
            putString("topicTitle", topic.title)
            putString("titleBarBg", topic.backgroundUrl)
        }
        val dialog = TopicMomentDialogFragment().apply {
            arguments = args
        }
        XBBaseDialogFragment.showAllowingStateLoss(dialog, owner.fragment.childFragmentManager, "")
    }
}

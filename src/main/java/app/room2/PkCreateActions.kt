/*
 * Runs the actions of the PK creation screen, selected by kind. Kind 0 fills in a random topic,
 * kind 1 opens the channel picker dialog, and any other kind submits the PK.
 */
package app.room2

import androidx.fragment.app.XBBaseDialogFragment
import com.aldavia.boba.room.BasePkCreateFragment
import com.aldavia.boba.room.SelectPkChannelDialogFragment
import com.garlerix.model.PKModel
import ui.scroll.PayloadResult

class PkCreateActions(private val fragment: BasePkCreateFragment, private val kind: Int) :
    Function0<Unit> {
    override fun invoke() {
        if (kind == 0) {
            val viewModel = fragment.getViewModel()
            val seq = viewModel.topics
            // Pick a random topic from the available ones
            val pkTopic = if (seq.isNullOrEmpty()) null else seq.random() as PKModel.PKTopic?
            val topicItem = pkTopic
            if (topicItem != null) {
                // The header text and the row refresh must both change, otherwise the model and
                // the list would show different topics.
                viewModel.topicHeader.topicContent = topicItem.name
                // Posts a one-element list for adapter position 0 with the topic name as payload;
                // postValue may be called from any thread.
                viewModel.listLiveData.postValue(mutableListOf(PayloadResult(topicItem.name, 0)))
            }
        } else if (kind != 1) {
            fragment.submitPk()
        } else {
            // Shown while allowing state loss, with an empty tag.
            XBBaseDialogFragment.showAllowingStateLoss(
                SelectPkChannelDialogFragment(),
                fragment.parentFragmentManager,
                ""
            )
        }
    }
}

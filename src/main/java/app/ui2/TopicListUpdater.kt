package app.ui2

import com.aldavia.boba.home.moment.SelectMomentTopicDialog

/**
 * Stores a loaded topic list on the dialog and refreshes its list view.
 */
internal class TopicListUpdater(
    private val dialog: SelectMomentTopicDialog
) : Function1<List<*>, Unit> {
    override fun invoke(list: List<*>) {
        dialog.topics = list
        // With no adapter attached, only the stored list changes.
        dialog.binding.recyclerView.adapter?.notifyDataSetChanged()
    }
}

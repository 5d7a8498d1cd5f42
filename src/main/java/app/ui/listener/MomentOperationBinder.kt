/*
 * Holds the fragment, like view model and canReport flag that the moment feed actions read, and
 * installs those actions on a MomentAdapter. bindCallbacks gives each adapter slot a new action
 * that keeps a reference to this binder.
 */
package app.ui.listener

import androidx.fragment.app.Fragment
import app.feed.MomentAdapter
import app.room.dialog.CallbackAdapter
import moment.feed.MomentLikeViewModel

class MomentOperationBinder(
    val fragment: Fragment, val viewModel: MomentLikeViewModel, val canReport: Boolean
) {
    fun bindCallbacks(adapter: MomentAdapter) {
        adapter.onTopicClick =
            MomentMenuAction(this)

        adapter.onItemClick =
            MomentLikeAction(this, 0)

        adapter.onAvatarClick =
            MomentLikeAction(this, 1)

        adapter.onExpandClick =
            MomentDetailsOpener(this)

        adapter.mediaLoader = CallbackAdapter(this, 22)

    }


}

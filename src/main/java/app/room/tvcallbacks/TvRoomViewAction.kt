/*
 * A no-argument callback bound to a TV room fragment. Mode 0 hides the sync video container inside
 * the player holder's item view and returns Unit. Any other mode returns the fragment's
 * TvRoomViewModel.
 */
package app.room.tvcallbacks

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.aldavia.boba.R
import com.aldavia.boba.room.template.TvRoomTemplateFragment
import tvroom.TvRoomViewModel

class TvRoomViewAction(
    private val fragment: TvRoomTemplateFragment,
    private val mode: Int,
) : () -> Any {
    override fun invoke(): Any = when (mode) {
        0 -> {
            // The null-aware calls make this do nothing when there is no player holder, no item
            // view, or no container.
            fragment.playerHolder?.itemView?.findViewById<View>(R.id.sync_video_view_container)?.apply { visibility = View.GONE }
            Unit
        }

        else -> {
            // The provider is scoped to the fragment, so repeated calls return the same view model
            // instance for as long as the fragment's store lives.
            ViewModelProvider(fragment).get(TvRoomViewModel::class.java)
        }
    }
}

/*
 * Handles a failed hot-list request and drops stale failures by comparing the request id with the
 * fragment's generation. It clears the loading flag and posts a refresh. A failed first-page load
 * that leaves nothing on screen switches to the error state view.
 */
package app.header

import android.view.View
import com.aldavia.boba.R
import com.aldavia.boba.home.hall.newhall.HomeHotFragment
import app.util.recycler.hide

class HomeHotErrorHandler(
    private val requestId: Int,
    private val fragment: HomeHotFragment,
    private val loadMore: Boolean
) : (String) -> Unit {
    override fun invoke(message: String) {
        if (requestId != fragment.generation) {
            return
        }
        fragment.loading = false
        // A failed load-more moves paging.current back by one but never below 1, e.g. 3 becomes 2
        // while 1 stays 1.
        if (loadMore) {
            val state = fragment.paging
            if (state.current > 1) {
                state.current--
            }
        }
        fragment.postRefresh()
        // Only a refresh that leaves the list empty shows the error state; rows already on screen
        // stay visible.
        if (!loadMore && fragment.items.isEmpty()) {
            fragment.binding?.let { binding ->
                // Error state: empty icon plus the error message, no other controls
                val stateView = binding.tertiaryView
                val iconRes = R.drawable.ic_state_empty
                val errorText = stateView.resources.getString(R.string.data_error_toast)
                stateView.state = 2
                stateView.visibility = View.VISIBLE
                if (iconRes == 0) {
                    stateView.iconView.visibility = View.GONE
                } else {
                    stateView.iconView.visibility = View.VISIBLE
                    stateView.iconView.setImageResource(iconRes)
                }
                stateView.titleView.text = errorText
                stateView.titleView.visibility = View.VISIBLE
                stateView.actionButton.visibility = View.GONE
                stateView.progressView.visibility = View.GONE
            }
            fragment.binding?.primaryView?.hide()
        }
    }
}

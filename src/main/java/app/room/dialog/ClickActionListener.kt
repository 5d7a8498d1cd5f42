package app.room.dialog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.click.UiActionHandler
import com.aldavia.boba.R
import com.garlerix.model.Models

/**
 * One listener type serves several click sites. kind picks the branch and decides how target,
 * source, owner and payload are cast. Its track branch (any kind other than 0, a media player's
 * track settings that nothing takes up) moved to ClickActionListenerLibraryRoles.
 */
class ClickActionListener(
    val target: Any,
    val source: Any,
    val owner: Any,
    val payload: Any?,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            // retry loading the shielded users after a failed page
            0 -> {
                val vh = target as RecyclerView.ViewHolder
                val adapter = owner as ShieldUserAdapter
                val p = vh as LoadMoreViewHolder
                // Only a label showing the retry text starts a request, so clicks in any other
                // label state are ignored.
                if (p.loadText.text == (source as Context).getString(R.string.click_to_retry)) {
                    // A failure sets the label back to the reload text, as the first load's does.
                    Models.channelModel.loadShieldUsers(payload as String?, adapter.page, adapter.pageSize, ShieldUserLoadCallback(adapter, false),
                        UiActionHandler(3, adapter, p.loadText))
                }
            }

        }
    }
}

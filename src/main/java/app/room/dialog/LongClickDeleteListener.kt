/*
 * Long-pressing a row opens a SelectDialog2 that asks to confirm a delete, and its action is an
 * ItemClickListener2 bound to the row position. kind picks the adapter type: 0 expects a
 * MusicListAdapter and any other value a PublishPictureAdapter, so a mismatched target fails the
 * cast with ClassCastException.
 */
package app.room.dialog

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.room2.SelectDialog2
import app.ui2.PublishPictureAdapter
import com.aldavia.boba.R

class LongClickDeleteListener(
    private val target: RecyclerView.Adapter<*>,
    private val position: Int,
    private val kind: Int,
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        when (kind) {
            0 -> {
                val adapter = target as MusicListAdapter
                val ctx = adapter.context
                val dialog = SelectDialog2(ctx)
                dialog.apply {
                    setContentText(ctx.getString(R.string.boba_is_delete))
                    // The boba_sure label goes through setCancelText and the delete action through
                    // cancelListener, so both use the dialog's cancel slot.
                    setSureText(ctx.getString(R.string.cancel))
                    setCancelText(ctx.getString(R.string.boba_sure))
                    show()
                }
                dialog.cancelListener =
                    ItemClickListener2(position, 1, adapter)
                // Returning true marks the long click as consumed.
                return true
            }

            else -> {
                val adapter = target as PublishPictureAdapter
                // context!! throws if the picture adapter has no context.
                val dialog = SelectDialog2(adapter.context!!)
                dialog.apply {
                    setContentText(adapter.context!!.resources.getString(R.string.boba_is_delete_pic))
                    setSureText(adapter.context!!.resources.getString(R.string.cancel))
                    setCancelText(adapter.context!!.resources.getString(R.string.boba_sure))
                    show()
                }
                dialog.cancelListener =
                    ItemClickListener2(position, 13, adapter)
                return true
            }
        }
    }
}

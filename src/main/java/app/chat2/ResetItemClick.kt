/*
 * Reset click for a quick-input row: it asks for confirmation, and once the user confirms,
 * QuickInputResetAction receives the host activity, the item id and the row position.
 */
package app.chat2

import android.view.View
import androidx.fragment.app.XBBaseDialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.compat.AppHelper
import com.aldavia.boba.R
import com.aldavia.boba.home.chat.EditChatQuickInputActivity
import com.aldavia.boba.home.mine.syvinex.ConfirmTipsDialogFragmentNew

class ResetItemClick(
    private val adapter: QuickInputAdapter,
    private val position: Int,
    private val viewHolder: RecyclerView.ViewHolder
) : Function1<@UnsafeVariance View, Unit> {
    override fun invoke(it: View) {
        val model = adapter.items[position]
        val id = model.id
        // The item comes from the bound position, but the layout position is read at click time,
        // and that is what the reset action receives.
        val layoutPosition = viewHolder.layoutPosition
        // adapter.owner.any must be an EditChatQuickInputActivity, otherwise this cast throws.
        val host = adapter.owner.any as EditChatQuickInputActivity
        val tips = host.resources.getString(R.string.quick_input_reset_tips)
        val sure = host.resources.getString(R.string.boba_sure)
        val dialog: ConfirmTipsDialogFragmentNew = AppHelper.createConfirmTipsDialog(tips, sure)
        dialog.dialogCallback = QuickInputResetAction(host, id, layoutPosition)
        XBBaseDialogFragment.showAllowingStateLoss(dialog, host.supportFragmentManager, "")
    }

}

package app.ui.listener

import android.view.View
import android.view.Gravity
import app.dispatch2.TaskDispatcher
import app.ui.item.MomentItem
import com.aldavia.boba.R
import com.garlerix.model.Models
import androidx.appcompat.widget.PopupMenu

class MomentMenuAction(
    private val owner: MomentOperationBinder
) : Function3<View, MomentItem, Int, Unit> {

    /**
     * Builds and shows a per-moment popup menu whose contents depend on who is viewing.
     */
    override fun invoke(view: View, moment: MomentItem, position: Int) {
        val context = owner.fragment.requireContext()
        val popupStyle = androidx.appcompat.R.attr.popupMenuStyle
        // The popup menu builds its own menu and popup helper, anchored to the tapped view.
        val holder = PopupMenu(context, view, Gravity.NO_GRAVITY, popupStyle, 0)

        val inflater = holder.menuInflater

        // Throws NullPointerException when no user is logged in.
        val loggedUser = Models.userModel.loggedUser!!
        // Own moment gets delete, then canReport gets report, otherwise follow or unfollow by the
        // moment's current followed flag.
        val menuRes = when {
            loggedUser.userId == moment.sender.userId -> R.menu.ugc_moment_operation_delete
            owner.canReport -> R.menu.ugc_moment_operation_report

            else -> if (moment.followed) {
                R.menu.ugc_moment_operation_unfollow
            } else {
                R.menu.ugc_moment_operation_follow
            }
        }
        inflater.inflate(menuRes, holder.menu)

        val task = TaskDispatcher(11, owner, moment)
        // Item clicks go to one dispatcher bound to this owner and moment.
        holder.setOnMenuItemClickListener(task)

        // Shows the menu; the popup helper throws when it has no anchor.
        holder.show()
    }
}

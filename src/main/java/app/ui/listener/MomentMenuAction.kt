package app.ui.listener

import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.v_2
import androidx.appcompat.widget.l0
import androidx.appcompat.widget.o_2
import app.dispatch2.TaskDispatcher
import app.ui.item.MomentItem
import com.aldavia.boba.R
import com.garlerix.model.Models
import inflater.MenuResourceInflater
import popup.AnchoredPopupMenu

class MomentMenuAction(
    private val owner: MomentOperationBinder
) : Function3<View, MomentItem, Int, Unit> {

    /**
     * Builds and shows a per-moment popup menu whose contents depend on who is viewing.
     */
    override fun invoke(view: View, moment: MomentItem, position: Int) {
        val context = owner.fragment.requireContext()
        val popupStyle = androidx.appcompat.R.attr.popupMenuStyle
        val holder = AnchoredPopupMenu()
        holder.anchor = view

        val menu = MenuBuilder(context)
        holder.menu = menu
        menu.setCallback(o_2(holder, 3))

        val popup = v_2(popupStyle, context, view, menu, false)
        holder.popupHelper = popup

        popup.f = 0
        popup.j = l0(holder)

        val inflater = MenuResourceInflater(context)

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
        // holder.menu must already be set to the MenuBuilder above, or this cast fails.
        inflater.inflate(menuRes, holder.menu as MenuBuilder)

        val task = TaskDispatcher(11, owner, moment)
        // Item clicks go to one dispatcher bound to this owner and moment.
        holder.itemClickListener = task

        val record = holder.popupHelper as v_2
        if (!record.b()) {
            val anchor = record.e

            // With no anchor the menu cannot be shown, so this fails loudly.
            if (anchor == null) {
                throw IllegalStateException("MenuPopupHelper cannot be used without an anchor")
            } else {
                record.d(0, 0, false, false)
            }
        }
    }
}

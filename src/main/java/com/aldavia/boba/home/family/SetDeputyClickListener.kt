/*
 * Follows the same flow as the revoke listener but for appointing a deputy. It confirms with the
 * set-deputy text, passes 1 to ConfirmDialogBinding, and closes the popup whether or not a dialog
 * could be shown.
 */
package com.aldavia.boba.home.family

import android.view.View
import android.widget.PopupWindow
import com.aldavia.boba.R
import com.aldavia.boba.app.family.ui.ConfirmDialogBinding
import app.room2.SelectDialog2
import com.garlerix.model.FamilyModel.FamilyMember

class SetDeputyClickListener(
    private val fragment: FamilyManagerSettingFragment,
    private val popup: PopupWindow,
    private val member: FamilyMember
) : (View) -> Unit {
    override fun invoke(p1: View) {
        fragment.context?.let { ctx ->
            val dialog = SelectDialog2(ctx)
            dialog.setContentText(ctx.getString(R.string.set_deputy_chief_confirm, member.nickName))
            // The confirm text sits on the cancel button, whose listener runs the action.
            dialog.setSureText(ctx.getString(R.string.cancel))
            dialog.setCancelText(ctx.getString(R.string.boba_sure))
            dialog.cancelListener = ConfirmDialogBinding(fragment, member, 1)
            dialog.show()
        }
        popup.dismiss()
    }
}

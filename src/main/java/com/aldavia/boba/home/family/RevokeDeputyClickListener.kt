/*
 * A click on the revoke-deputy popup entry shows a confirmation dialog naming the member. The
 * popup is closed even when the fragment has no context and no dialog appears.
 */
package com.aldavia.boba.home.family

import android.view.View
import android.widget.PopupWindow
import com.aldavia.boba.R
import com.aldavia.boba.app.family.ui.ConfirmDialogBinding
import app.room2.SelectDialog2
import com.garlerix.model.FamilyModel.FamilyMember

class RevokeDeputyClickListener(
    private val fragment: FamilyManagerSettingFragment,
    private val popup: PopupWindow,
    private val member: FamilyMember
) : (View) -> Unit {
    override fun invoke(p1: View) {
        fragment.context?.let { ctx ->
            val dialog = SelectDialog2(ctx)
            dialog.setContentText(ctx.getString(R.string.revoke_deputy_chief_confirm, member.nickName))
            // The labels are swapped, so the button bearing the confirm text is the cancel button,
            // which is why the action is attached to cancelListener with 0.
            dialog.setSureText(ctx.getString(R.string.cancel))
            dialog.setCancelText(ctx.getString(R.string.boba_sure))
            dialog.cancelListener = ConfirmDialogBinding(fragment, member, 0)
            dialog.show()
        }
        popup.dismiss()
    }
}

package com.aldavia.boba.app.family.ui

import android.view.View
import com.aldavia.boba.home.family.DeputyOwnerCallback
import com.aldavia.boba.home.family.FamilyManagerSettingFragment
import com.aldavia.boba.home.family.MemberRoleCallback
import com.garlerix.model.FamilyModel
import com.garlerix.model.Models

/**
 * Confirm button of the manager settings' deputy dialogs: kind 0 revokes the member's deputy
 * role, any other kind appoints the member deputy; the list follows the result.
 */
class ConfirmDialogBinding(
    private val fragment: FamilyManagerSettingFragment,
    private val member: FamilyModel.FamilyMember,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val familyId = Models.familyModel.beingInFamilyId ?: return
        when (kind) {
            0 -> Models.familyModel.dischargeController(familyId, member.userId, MemberRoleCallback(fragment.viewModel, member))
            else -> Models.familyModel.appointController(familyId, member.userId, DeputyOwnerCallback(fragment.viewModel, member))
        }
    }
}

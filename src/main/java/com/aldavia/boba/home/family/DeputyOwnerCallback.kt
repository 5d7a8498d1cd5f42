/*
 * When a deputy-owner promotion reports success, the member's entry is moved from memberList into
 * deputyList as a DeputyOwner copy and the list items are rebuilt; on failure, msg is only shown
 * as a toast.
 */
package com.aldavia.boba.home.family

import app.util.toast.showCommonToast
import com.garlerix.model.FamilyModel.FamilyMember
import com.garlerix.model.FamilyModel.Role

class DeputyOwnerCallback(
    private val state: FamilyManagerSettingFragment.MemberListViewModel,
    private val member: FamilyMember
) : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, msg: String) {
        if (success) {
            state.memberList.remove(state.memberList.first { it.userId == member.userId })
            state.deputyList.add(member.copy(role = Role.DeputyOwner))
            state.buildItems()
        } else {
            msg.showCommonToast()
        }
    }
}

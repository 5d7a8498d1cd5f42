/*
 * Reverses the promotion callback: on success, a Member copy goes back into memberList, the deputy
 * entry with the same userId is removed and the items are rebuilt; on failure, msg is shown as a
 * toast.
 */
package com.aldavia.boba.home.family

import app.util.toast.showCommonToast
import com.garlerix.model.FamilyModel.FamilyMember
import com.garlerix.model.FamilyModel.Role

class MemberRoleCallback(
    private val state: FamilyManagerSettingFragment.MemberListViewModel,
    private val member: FamilyMember
) : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, msg: String) {
        if (success) {
            state.memberList.add(member.copy(role = Role.Member))
            state.deputyList.remove(state.deputyList.first { it.userId == member.userId })
            state.buildItems()
        } else {
            msg.showCommonToast()
        }
    }
}

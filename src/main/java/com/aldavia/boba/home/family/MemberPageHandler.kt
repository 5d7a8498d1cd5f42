/*
 * Applies one loaded page of family members to the shared list state. A reset page clears both
 * lists first. Deputies and ordinary members are then appended to their own lists, any other role
 * is dropped, and the items are rebuilt.
 */
package com.aldavia.boba.home.family

import com.garlerix.model.FamilyModel.FamilyMember
import com.garlerix.model.FamilyModel.Role
import com.garlerix.model.MainModel.Page

class MemberPageHandler(
    private val reset: Boolean,
    private val state: FamilyManagerSettingFragment.MemberListViewModel,
    private val callback: () -> Unit
) : (Page<FamilyMember>) -> Unit {
    override fun invoke(page: Page<FamilyMember>) {
        val list = page.items
        if (reset) {
            state.memberList.clear()
            state.deputyList.clear()
        }

        list.forEach { item ->
            when (item.role) {
                Role.DeputyOwner -> state.deputyList.add(item)
                Role.Member -> state.memberList.add(item)
                else -> {}
            }
        }
        state.buildItems()

        // Page 2 of 5 sets the next page to 3; page 5 of 5 sets null, meaning there are no more
        // pages to load.
        if (page.currentPage < page.totalPageCount) {
            state.pageLiveData.value = page.currentPage + 1
        } else {
            state.pageLiveData.value = null
        }

        state.pageSizeLiveData.value = page.pageSize
        callback.invoke()
    }
}

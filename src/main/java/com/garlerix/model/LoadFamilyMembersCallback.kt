/*
 * Converts a page of FamilyMemberBean into a MainModel.Page of members via FamilyMemberLocalizer,
 * then passes it to onSuccess.
 */
package com.garlerix.model

internal class LoadFamilyMembersCallback(private val onSuccess: (page: MainModel.Page<FamilyModel.FamilyMember>) -> Unit) : (PageBean<FamilyMemberBean>) -> Unit {
    override fun invoke(it: PageBean<FamilyMemberBean>) {
        val newPage = it.localized(FamilyMemberLocalizer)
        onSuccess.invoke(newPage)
    }
}

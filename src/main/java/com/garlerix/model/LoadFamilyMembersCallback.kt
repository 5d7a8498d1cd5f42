package com.garlerix.model

private class LoadFamilyMembersCallback(private val onSuccess: (page: PageBean<FamilyModel.FamilyMember>) -> Unit) : (PageBean<FamilyMemberBean>) -> Unit {
    override fun invoke(it: PageBean<FamilyMemberBean>) {
        // Every record in the page goes through FamilyMemberLocalizer before delivery.
        val newPage = it.localized(FamilyMemberLocalizer)
        onSuccess.invoke(newPage)
    }
}

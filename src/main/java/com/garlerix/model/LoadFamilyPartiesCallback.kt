package com.garlerix.model

private class LoadFamilyPartiesCallback(private val onSuccess: (page: PageBean<FamilyModel.FamilyParty>) -> Unit) : (PageBean<FamilyPartyBean>) -> Unit {
    override fun invoke(it: PageBean<FamilyPartyBean>) {
        // Every record in the page goes through FamilyPartyLocalizer before delivery.
        val newPage = it.localized(FamilyPartyLocalizer)
        onSuccess.invoke(newPage)
    }
}

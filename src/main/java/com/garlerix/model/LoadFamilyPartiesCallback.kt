/*
 * Converts a page of FamilyPartyBean into a MainModel.Page of parties via FamilyPartyLocalizer,
 * then hands it to onSuccess.
 */
package com.garlerix.model

internal class LoadFamilyPartiesCallback(private val onSuccess: (page: MainModel.Page<FamilyModel.FamilyParty>) -> Unit) : (PageBean<FamilyPartyBean>) -> Unit {
    override fun invoke(it: PageBean<FamilyPartyBean>) {
        val newPage = it.localized(FamilyPartyLocalizer)
        onSuccess.invoke(newPage)
    }
}

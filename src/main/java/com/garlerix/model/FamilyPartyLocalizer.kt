/*
 * Stateless function object that turns a FamilyPartyBean into a FamilyParty by delegating to
 * getLocalized().
 */
package com.garlerix.model

internal object FamilyPartyLocalizer : (FamilyPartyBean) -> FamilyModel.FamilyParty {
    override fun invoke(item: FamilyPartyBean): FamilyModel.FamilyParty = item.getLocalized()
}

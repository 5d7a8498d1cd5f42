/*
 * Stateless function object that maps a FamilyMemberBean to a FamilyMember by calling its
 * getLocalized().
 */
package com.garlerix.model

internal object FamilyMemberLocalizer : (FamilyMemberBean) -> FamilyModel.FamilyMember {
    override fun invoke(item: FamilyMemberBean): FamilyModel.FamilyMember = item.getLocalized()
}

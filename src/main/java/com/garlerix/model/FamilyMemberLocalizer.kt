package com.garlerix.model

/**
 * Single stateless instance, shared as the mapper for member pages.
 */
private object FamilyMemberLocalizer : (FamilyMemberBean) -> FamilyModel.FamilyMember {
    override fun invoke(item: FamilyMemberBean): FamilyModel.FamilyMember = item.localized
}

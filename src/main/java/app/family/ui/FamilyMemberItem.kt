package app.family.ui

import com.garlerix.model.FamilyModel

/** One row of the family member screen: the member, and whether it is picked for removal. */
class FamilyMemberItem {
    lateinit var member: FamilyModel.FamilyMember
    var selected: Boolean = false
}

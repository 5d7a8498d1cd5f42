/*
 * Holds one FamilyMember; ItemClickForwarder reads it to show that member's popup.
 */
package app.family.ui

import com.garlerix.model.FamilyModel

class FamilyMemberHolder(
    val member: FamilyModel.FamilyMember
)

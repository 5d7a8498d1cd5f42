/*
 * Member action that ignores the member it receives and does nothing.
 */
package app.family.ui

import com.garlerix.model.FamilyModel

object NoOpMemberAction : Function1<FamilyModel.FamilyMember, Unit> {
    override fun invoke(member: FamilyModel.FamilyMember) {
    }
}

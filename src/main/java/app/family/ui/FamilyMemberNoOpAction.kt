/*
 * Accepts a FamilyMember and ignores it, for callers that need a member callback.
 */
package app.family.ui

import com.garlerix.model.FamilyModel

/**
 * 签名：(FamilyMember) -> Unit，不做任何处理。
 */
internal object FamilyMemberNoOpAction : Function1<FamilyModel.FamilyMember, Unit> {
    override fun invoke(member: FamilyModel.FamilyMember) {
    }
}

package app.family.ui

import com.garlerix.model.FamilyModel

/** Role ordinal to the member row's badge case: 1 the owner, 2 a deputy, 0 a plain member. */
object FamilyRoleSwitchMap {
    @JvmField
    val roleSwitchMap = IntArray(FamilyModel.Role.values().size).also {
        it[FamilyModel.Role.Owner.ordinal] = 1
        it[FamilyModel.Role.DeputyOwner.ordinal] = 2
    }
}

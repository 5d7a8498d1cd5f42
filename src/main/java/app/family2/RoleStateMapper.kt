/*
 * Stateless singleton mapper that wraps each Role, including null, in a new FamilyState.
 */
package app.family2

import com.garlerix.model.FamilyModel
import app.family.state.FamilyState

/** 把 FamilyModel.Role 映射为 FamilyState。 */
internal object RoleStateMapper : Function1<FamilyModel.Role?, FamilyState> {
    override fun invoke(p1: FamilyModel.Role?): FamilyState {
        return FamilyState(p1)
    }
}

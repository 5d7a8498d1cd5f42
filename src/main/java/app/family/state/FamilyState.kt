/*
 * Holds a nullable family role together with an optional message text.
 */
package app.family.state

import com.garlerix.model.FamilyModel

data class FamilyState(
    val familyState: FamilyModel.Role?,
    val message: String = ""
)

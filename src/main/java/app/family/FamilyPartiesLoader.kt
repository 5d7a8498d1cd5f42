/*
 * Fetches family parties by forwarding to Models.familyModel.loadFamilyParties with this family's
 * id, both Int arguments and the success and error callbacks. The leading party argument is
 * ignored.
 */
package app.family

import com.garlerix.model.FamilyModel
import com.garlerix.model.MainModel
import com.garlerix.model.Models

class FamilyPartiesLoader(private val familyId: String) :
    (FamilyModel.FamilyParty?, Int, Int, (MainModel.Page<FamilyModel.FamilyParty>) -> Unit, (String) -> Unit) -> Unit {

    override fun invoke(
        p: FamilyModel.FamilyParty?, p2: Int, p3: Int,
        p4: (MainModel.Page<FamilyModel.FamilyParty>) -> Unit, p5: (String) -> Unit
    ) {
        Models.familyModel.loadFamilyParties(familyId, p2, p3, p4, p5)
    }
}

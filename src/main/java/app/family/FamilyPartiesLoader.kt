package app.family

import app.function.FiveArgAction
import com.garlerix.model.FamilyModel
import com.garlerix.model.Models

/**
 * Adapts the model's family-party loader to the five-argument shape that MainModel.Pages expects,
 * with familyId fixed per instance.
 */
class FamilyPartiesLoader(private val familyId: String) : FiveArgAction {

    override fun invoke(p: FamilyModel.FamilyParty?, p2: Int, p3: Int, p4: Function1<*, Unit>, p5: Function1<*, Unit>) {
        // The party argument is ignored; only p2, p3 and the two callbacks are forwarded for
        // familyId.
        Models.familyModel.loadFamilyParties(familyId, p2, p3, p4, p5)
    }
}

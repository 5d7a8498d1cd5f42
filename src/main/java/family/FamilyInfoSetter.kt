/*
 * Pushes a received FamilyInfoEx into the repository's familyInfoLiveData through
 * LiveDataHelpers.setOrPostValue, replacing any earlier value.
 */
package family

import com.android.billingclient.api.LiveDataHelpers
import com.garlerix.model.FamilyModel

class FamilyInfoSetter(private val repository: FamilyRepository) :
    Function1<FamilyModel.FamilyInfoEx, Unit> {
    override fun invoke(family: FamilyModel.FamilyInfoEx) {
        LiveDataHelpers.setOrPostValue(repository.familyInfoLiveData, family)
    }


}

/*
 * Works the same as FamilyInfoSetter: the received FamilyInfoEx goes into
 * repository.familyInfoLiveData via LiveDataHelpers.setOrPostValue.
 */
package family

import com.android.billingclient.api.LiveDataHelpers
import com.garlerix.model.FamilyModel

class FamilyInfoUpdater(private val repository: FamilyRepository) :
    Function1<FamilyModel.FamilyInfoEx, Unit> {
    override fun invoke(family: FamilyModel.FamilyInfoEx) {
        LiveDataHelpers.setOrPostValue(repository.familyInfoLiveData, family)
    }
}

package family

import com.android.billingclient.api.J_2
import com.garlerix.model.FamilyModel

class FamilyInfoUpdater(private val repository: FamilyRepository) :
    Function1<FamilyModel.FamilyInfoEx, Unit> {
    /**
     * Forwards each family info into familyInfoLiveData.
     */
    override fun invoke(family: FamilyModel.FamilyInfoEx) {
        J_2.w(repository.familyInfoLiveData, family)
    }
}

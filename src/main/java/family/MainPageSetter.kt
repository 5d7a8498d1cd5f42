/*
 * Pushes a loaded member page, including its paging fields, into the repository's pageLiveData
 * through LiveDataHelpers.setOrPostValue.
 */
package family

import com.android.billingclient.api.LiveDataHelpers
import com.garlerix.model.FamilyModel
import com.garlerix.model.MainModel

class MainPageSetter(private val repository: FamilyRepository) : Function1<MainModel.Page<FamilyModel.FamilyMember>, Unit> {
    override fun invoke(page: MainModel.Page<FamilyModel.FamilyMember>) {
        LiveDataHelpers.setOrPostValue(repository.pageLiveData, page)
    }


}

/*
 * Pushes only the items of a party page into the repository's itemsLiveData through
 * LiveDataHelpers.setOrPostValue; the page's paging numbers are dropped.
 */
package family

import com.android.billingclient.api.LiveDataHelpers
import com.garlerix.model.FamilyModel
import com.garlerix.model.MainModel

class PageItemsSetter(private val repository: FamilyRepository) :
    Function1<MainModel.Page<FamilyModel.FamilyParty>, Unit> {
    override fun invoke(page: MainModel.Page<FamilyModel.FamilyParty>) {
        LiveDataHelpers.setOrPostValue(repository.itemsLiveData, page.items)
    }


}

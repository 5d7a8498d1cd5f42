package family

import com.android.billingclient.api.J_2
import com.garlerix.model.MainModel

class MainPageSetter(private val repository: FamilyRepository) : Function1<MainModel.Page, Unit> {
    /**
     * Forwards the whole page into pageLiveData.
     */
    override fun invoke(page: MainModel.Page) {
        J_2.w(repository.pageLiveData, page)
    }


}

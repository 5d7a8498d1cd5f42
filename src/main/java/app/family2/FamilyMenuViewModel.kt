package app.family2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.aldavia.boba.app.App
import com.garlerix.model.FamilyModel
import family.FamilyRepository
import viewmodel.BindableViewModel

/** 家族菜单 ViewModel。 */
internal class FamilyMenuViewModel(val familyModel: FamilyModel, val repository: FamilyRepository, app: App) : BindableViewModel(app) {

    /**
     * Kind 0 gives the mapped role state. Kind 1 on stateLiveData gives the error LiveData.
     */
    val roleLiveData = lazy(FamilyLiveDataSupplier(this, 0))
    val menuRefreshLiveData = lazy(MenuRefreshSupplier(this))

    /**
     * Each cast throws during construction if its supplier does not return a LiveData.
     */
    val primaryLiveData = lazy(AltStateLiveDataSupplier(this)).value as LiveData<*>
    val secondaryLiveData = lazy(StateLiveDataSupplier(this)).value as LiveData<*>

    val refreshTrigger = MutableLiveData<Any?>()
    val refreshData = refreshTrigger

    val stateLiveData = lazy(FamilyLiveDataSupplier(this, 1))
}

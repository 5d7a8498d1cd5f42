/*
 * Menu view model that exposes LiveData sources built by small supplier classes, some created on
 * first access and two created during construction.
 */
package app.family2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.aldavia.boba.app.App
import com.garlerix.model.FamilyModel
import family.FamilyRepository
import viewmodel.BindableViewModel

/** 家族菜单 ViewModel。 */
class FamilyMenuViewModel(val familyModel: FamilyModel, val repository: FamilyRepository, app: App) : BindableViewModel(app) {

    val roleLiveData by lazy(FamilyLiveDataSupplier(this, 0))
    val menuRefreshLiveData by lazy(MenuRefreshSupplier(this))

    /**
     * lazy(...).value runs the supplier at once, so loadFamilyRanking(false) and, below,
     * loadFamilyNews(false) are called while the view model is constructed.
     */
    val primaryLiveData = lazy(AltStateLiveDataSupplier(this)).value
    val secondaryLiveData = lazy(StateLiveDataSupplier(this)).value

    val refreshTrigger = MutableLiveData<Any?>()
    /**
     * Same MutableLiveData instance as refreshTrigger, not a copy.
     */
    val refreshData = refreshTrigger

    val stateLiveData by lazy(FamilyLiveDataSupplier(this, 1))
}

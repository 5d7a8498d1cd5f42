package app.family2

import android.support.v4.media.session.f_2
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
    val roleLiveData = f_2.O(FamilyLiveDataSupplier(this, 0))
    val menuRefreshLiveData = f_2.O(MenuRefreshSupplier(this))

    /**
     * Each cast throws during construction if its supplier does not return a LiveData.
     */
    val primaryLiveData = f_2.O(AltStateLiveDataSupplier(this)).value as LiveData<*>
    val secondaryLiveData = f_2.O(StateLiveDataSupplier(this)).value as LiveData<*>

    val refreshTrigger = MutableLiveData<Any?>()
    val refreshData = refreshTrigger

    val stateLiveData = f_2.O(FamilyLiveDataSupplier(this, 1))
}

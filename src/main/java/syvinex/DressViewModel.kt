package syvinex

import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel
import com.garlerix.model.DressModel

/**
 * The dress screens' shared model (activity-scoped): the action a function button asks of a tab
 * (tab index, action) and the diamond shortage a purchase or gift reports.
 */
class DressViewModel : BaseViewModel() {
    val actionEvent = MutableLiveData<Pair<Int, DressAction?>?>()
    val diamondNotEnoughState = MutableLiveData<Boolean>()
    val dressEvent = diamondNotEnoughState

    fun performAction(action: DressAction, tabIndex: Int) {
        actionEvent.value = Pair(tabIndex, action)
    }

    /** Hands the selected dress on; with none selected nothing happens. */
    fun handleDress(dress: DressModel.Dress?, action: (DressModel.Dress) -> Unit) {
        dress?.let(action)
    }
}

/*
 * View model holding a MomentRepository and the live list of moment interactions; interactions and
 * mutableInteractions refer to the same MutableLiveData object.
 */
package app.moment

import androidx.lifecycle.MutableLiveData
import app.moment4.MomentRepository
import app.viewmodel.BaseViewModel
import com.garlerix.model.MomentModel

class MomentViewModel(
    momentRepository: MomentRepository
) : BaseViewModel() {

    val repository: MomentRepository = momentRepository

    val mutableInteractions = MutableLiveData<List<MomentModel.Interaction>>()
    val interactions: MutableLiveData<List<MomentModel.Interaction>> = mutableInteractions
}

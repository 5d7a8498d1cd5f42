package occupation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garlerix.model.OccupationDataList

/**
 * The occupation picker's data: every occupation type with its occupations, as the model loaded
 * them. The screen observes it as childrenOccupations and reads it as occupationDataList.
 */
class OccupationViewModel : ViewModel() {
    val liveData = MutableLiveData<List<OccupationDataList>>()

    val childrenOccupations: MutableLiveData<List<OccupationDataList>> get() = liveData

    val occupationDataList: MutableLiveData<List<OccupationDataList>> get() = liveData
}

package galberen

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garlerix.model.UserModel

/** The country picker's list, as the model loaded it. */
class CountryViewModel : ViewModel() {
    val countries = MutableLiveData<List<UserModel.CountryInfo>>()
}

package app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import viewmodel.BindableViewModel

/**
 * Signals shared between a tabbed screen and its pages: items carries the id of the page to reload,
 * status that a page has finished loading, detail the category chosen. Each stands under two names
 * that are the same object.
 */
class LiveDataViewModel(application: Application) : BindableViewModel(application) {

    val itemsLiveData = MutableLiveData<Int>()
    val items = itemsLiveData

    val statusLiveData = MutableLiveData<Boolean>()
    val status = statusLiveData

    val detailLiveData = MutableLiveData<String?>()
    val detail = detailLiveData
}

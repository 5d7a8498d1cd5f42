package com.aldavia.boba.home

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.AppViewModel

/**
 * The home screen's own state: the requests that its refresh and its order page pass on to the
 * tabs, each posted as an event that the tab showing it observes.
 */
class MainViewModel(application: Application) : AppViewModel(application) {
    /** True while a refresh is going on: a dialog shown then ignores the dismiss it gets. */
    val ignoreDismissTrigger = MutableLiveData<Boolean>()
    val matchRefresh = MutableLiveData<Unit>()
    val oneDayMomentCheck = MutableLiveData<Unit>()
    val momentRefresh = MutableLiveData<Unit>()
    val ordersRead = MutableLiveData<Unit>()

    fun matchFailedRefresh() = matchRefresh.postValue(Unit)

    fun checkOneDayMoment() = oneDayMomentCheck.postValue(Unit)

    fun refreshMoment() = momentRefresh.postValue(Unit)

    fun updateAllOrderRead() = ordersRead.postValue(Unit)

    class Factory(private val application: Application) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = MainViewModel(application) as T
    }
}

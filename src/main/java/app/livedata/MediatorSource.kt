package app.livedata

import androidx.lifecycle.MediatorLiveData

/** Live data that a feed's use case sets and its view models hand on (a MediatorLiveData). */
class MediatorSource<T> : MediatorLiveData<T>()

package app.priletec

import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel
import event.PkCreateSuccessEvent
import event.PkStartEvent

class PkEventViewModel : BaseViewModel() {
    private val _pkStarted = MutableLiveData<Boolean>()
    val pkStarted: MutableLiveData<Boolean> = _pkStarted

    init {
        // Lazily creates the shared bus instance, then registers this view model
        var bus = L9.d_2.r
        if (bus == null) {
            // The field is read again under the lock so that two threads racing here assign only
            // one instance.
            synchronized(L9.d_2::class.java) {
                bus = L9.d_2.r
                if (bus == null) {
                    bus = L9.d_2(L9.d_2.s)
                    L9.d_2.r = bus
                }
            }
        }
        // Registers this instance so the annotated handlers below receive events.
        bus!!.h(this)
    }

    /**
     * Both events only ever set true here; postValue makes this callable from any thread.
     */
    @L9.k_2
    fun onPkCreateSuccessEvent(event: PkCreateSuccessEvent) {
        _pkStarted.postValue(true)
    }

    @L9.k_2
    fun onPkStartEvent(event: PkStartEvent) {
        _pkStarted.postValue(true)
    }
}

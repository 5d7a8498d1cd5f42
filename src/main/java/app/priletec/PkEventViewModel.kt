/*
 * Turns bus events into LiveData. The view model registers itself on the default EventBus when
 * constructed, and posts true to pkStarted when either a PK create-success event or a PK start
 * event arrives.
 */
package app.priletec

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel
import event.PkCreateSuccessEvent
import app.event.PkStartEvent

class PkEventViewModel : BaseViewModel() {
    private val _pkStarted = MutableLiveData<Boolean>()
    val pkStarted: MutableLiveData<Boolean> = _pkStarted

    init {
        // Lazily creates the shared bus instance, then registers this view model
        val bus = EventBus.getDefault()
        bus.register(this)
    }

    @Subscribe
    fun onPkCreateSuccessEvent(event: PkCreateSuccessEvent) {
        // postValue is used so the subscriber may run on any thread; observers receive the value
        // on the main thread.
        _pkStarted.postValue(true)
    }

    @Subscribe
    fun onPkStartEvent(event: PkStartEvent) {
        _pkStarted.postValue(true)
    }
}

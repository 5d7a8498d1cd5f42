package app.util.recycler

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.room.dialog.ListObserver

/**
 * A LiveData whose values are consumed once: each observer is wrapped in a ListObserver (its
 * catch-all kind), which forwards the value and then clears it back to null.
 */
class ObservableLiveData<T> : MutableLiveData<T>() {

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // LiveData holds the ListObserver wrapper, not the observer passed in.
        super.observe(owner, ListObserver(2, observer, this) as Observer<in T>)
    }
}

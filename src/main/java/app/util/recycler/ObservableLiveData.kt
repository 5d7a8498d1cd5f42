package app.util.recycler

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import dialog.DelegatingObserver

class ObservableLiveData<T> : MutableLiveData<T>() {

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // LiveData holds the DelegatingObserver wrapper, not the observer passed in.
        super.observe(owner, DelegatingObserver(mode = 2, receiver = observer, state = this))
    }
}

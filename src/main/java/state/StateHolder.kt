package state

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A value that observers follow while their owner is alive (BillingManager's payment state).
 */
class StateHolder<T> : MutableLiveData<T>() {
    fun observe(owner: LifecycleOwner, onChanged: (T?) -> Any?) = observe(owner, Observer<T> { onChanged(it) })
}

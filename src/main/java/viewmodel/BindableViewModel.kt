/*
 * Binds a view model once to a fragment's lifecycle, tracking whether it is active through a
 * lifecycle observer's callback. It clears the bound flag on destroy so a later fragment can bind
 * it again.
 */
package viewmodel

import android.app.Application
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.viewmodel.AppViewModel
import com.aldavia.boba.misc.lifecycle.LifecycleBoundObserver

open class BindableViewModel(application: Application) : AppViewModel(application) {

    var isActive = false
    var isBound = false

    fun bindToFragment(fragment: Fragment) {
        // A second bind while bound is ignored, so only the first fragment's lifecycle drives
        // isActive.
        if (isBound) {
            Log.d(tag, "skip bind for this ViewModel has been bound!")
            return
        }
        isBound = true
        val observer = LifecycleBoundObserver(Lifecycle.State.STARTED)
        if (!observer.isBound) {
            observer.isBound = true
            observer.callback = { onActive, onDestroy ->
                if (onActive != isActive) {
                    isActive = onActive
                    if (onActive) {
                        Log.v(tag, "view model onActive")
                    } else {
                        Log.v(tag, "view model onInactive")
                    }
                }
                if (onDestroy) {
                    // isActive keeps its last reported value; only the bound flag resets.
                    isBound = false
                }
            }
            fragment.lifecycle.addObserver(observer)
        } else {
            Log.i("life_observer", "skip bind for has been bound!")
        }
    }
}

package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * The application-scoped counterpart of BaseViewModel: logs under its runtime class name.
 */
open class AppViewModel(application: Application) : AndroidViewModel(application) {

    val tag: String = javaClass.simpleName

    /** The application's string [resId]. */
    fun getString(resId: Int): String = getApplication<Application>().getString(resId)

    /** The same string, under the name the family and broadcaster view models' callers use. */
    fun formatString(resId: Int): String = getString(resId)
}

package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * The application-scoped counterpart of BaseViewModel: logs under its runtime class name.
 */
open class AppViewModel(application: Application) : AndroidViewModel(application) {

    val tag: String = javaClass.simpleName
}

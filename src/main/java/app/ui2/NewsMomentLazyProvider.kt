package app.ui2

import androidx.lifecycle.ViewModelProvider
import app.ui.listener.MomentOperationBinder
import app.viewmodel.DataViewModel
import com.aldavia.boba.home.moment.NewsMomentFragment

class NewsMomentLazyProvider(
    private val fragment: NewsMomentFragment,
    private val kind: Int,
) : () -> Any? {
    /**
     * kind 0 builds a new binder on every call. Other kinds return null when the fragment has no
     * parent, and otherwise the parent's DataViewModel.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            MomentOperationBinder(fragment, fragment.configStore, false)
        }
        else -> {
            fragment.parentFragment?.let {
                ViewModelProvider(it).get(DataViewModel::class.java)
            }
        }
    }
}

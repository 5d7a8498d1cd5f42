/*
 * Lazily yields one of two fragment helpers chosen by kind, returned through an unchecked cast to
 * T, so each caller must pick a T that matches its kind.
 */
package app.ui2

import androidx.lifecycle.ViewModelProvider
import app.ui.listener.MomentOperationBinder
import app.viewmodel.DataViewModel
import com.aldavia.boba.home.moment.NewsMomentFragment

class NewsMomentLazyProvider<T>(
    private val fragment: NewsMomentFragment,
    private val kind: Int,
) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        0 -> {
            MomentOperationBinder(fragment, fragment.configStore, false)
        }
        else -> {
            // A fragment without a parent yields null.
            fragment.parentFragment?.let {
                ViewModelProvider(it).get(DataViewModel::class.java)
            }
        }
    } as T
}

package lazyinit

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.DataViewModel

/**
 * A fragment's lazily made view model; kind 9 is the moment tab's DataViewModel, which its pages
 * share through it (the page's index goes there on a double tap).
 */
class LazyInitializer<T>(private val fragment: Fragment, private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        else -> ViewModelProvider(fragment)[DataViewModel::class.java]
    } as T
}

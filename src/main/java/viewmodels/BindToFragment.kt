package viewmodels

import androidx.fragment.app.Fragment
import viewmodel.BindableViewModel

/**
 * Binds viewModel's active state to fragment's lifecycle (see BindableViewModel.bindToFragment).
 */
fun bindToFragment(viewModel: BindableViewModel, fragment: Fragment) {
    viewModel.bindToFragment(fragment)
}

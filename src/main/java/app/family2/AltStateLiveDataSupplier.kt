/*
 * Lazy supplier that returns repository.loadFamilyRanking(false) from the given
 * FamilyMenuViewModel each time it is invoked.
 */
package app.family2

import androidx.lifecycle.LiveData

internal class AltStateLiveDataSupplier(private val viewModel: FamilyMenuViewModel) : () -> LiveData<List<Any>> {
    override fun invoke(): LiveData<List<Any>> {
        return viewModel.repository.loadFamilyRanking(false)
    }
}

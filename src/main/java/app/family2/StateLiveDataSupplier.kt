/*
 * Lazy supplier that returns repository.loadFamilyNews(false) for FamilyMenuViewModel's second
 * list.
 */
package app.family2

import androidx.lifecycle.LiveData

internal class StateLiveDataSupplier(private val viewModel: FamilyMenuViewModel) : () -> LiveData<List<Any>> {
    override fun invoke(): LiveData<List<Any>> {
        return viewModel.repository.loadFamilyNews(false)
    }
}

/*
 * Lazy supplier for FamilyMenuViewModel that returns familyModel.myFamilyMenuRefreshLiveData as
 * is, with no mapping.
 */
package app.family2

import androidx.lifecycle.LiveData
import com.garlerix.model.FamilyModel

internal class MenuRefreshSupplier(private val viewModel: FamilyMenuViewModel) : () -> LiveData<FamilyModel.Role?> {
    override fun invoke(): LiveData<FamilyModel.Role?> {
        return viewModel.familyModel.myFamilyMenuRefreshLiveData
    }
}

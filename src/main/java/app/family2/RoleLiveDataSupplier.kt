/*
 * Lazy supplier for FamilyMenuViewModelCore.roleLiveData that returns
 * familyModel.myFamilyRoleLiveData directly, unlike the menu view model's mapped version.
 */
package app.family2

import androidx.lifecycle.LiveData
import com.garlerix.model.FamilyModel

internal class RoleLiveDataSupplier(private val viewModel: FamilyMenuViewModelCore) : () -> LiveData<FamilyModel.Role?> {
    override fun invoke(): LiveData<FamilyModel.Role?> {
        return viewModel.familyModel.myFamilyRoleLiveData
    }
}

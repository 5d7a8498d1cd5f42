/*
 * Lazy supplier whose result depends on kind: 0 maps myFamilyRoleLiveData through RoleStateMapper
 * into FamilyState values, and any other value returns repository.failureLiveData.
 */
package app.family2

import androidx.lifecycle.LiveData

import com.android.billingclient.api.LiveDataHelpers

internal class FamilyLiveDataSupplier(
    private val viewModel: FamilyMenuViewModel,
    private val kind: Int
) : () -> LiveData<*> {
    override fun invoke(): LiveData<*> {
        return when (kind) {
            0 -> LiveDataHelpers.map(viewModel.familyModel.myFamilyRoleLiveData, RoleStateMapper)
            else -> viewModel.repository.failureLiveData
        }
    }
}

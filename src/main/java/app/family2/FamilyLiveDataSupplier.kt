package app.family2

import com.android.billingclient.api.J_2

internal class FamilyLiveDataSupplier(
    private val viewModel: FamilyMenuViewModel,
    private val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        // With kind 0, the role LiveData is mapped through RoleStateMapper. Any other kind returns
        // the repository's error LiveData.
        return when (kind) {
            0 -> J_2.s(viewModel.familyModel.myFamilyRoleLiveData, RoleStateMapper)
            else -> viewModel.repository.errorLiveDataAlias
        }
    }
}

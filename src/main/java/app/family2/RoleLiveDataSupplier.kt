package app.family2

internal class RoleLiveDataSupplier(private val viewModel: FamilyMenuViewModelCore) : Function0<Any?> {
    override fun invoke(): Any? {
        // Returns the role LiveData unmapped, unlike FamilyLiveDataSupplier with kind 0.
        return viewModel.familyModel.myFamilyRoleLiveData
    }
}

package app.family2

internal class MenuRefreshSupplier(private val viewModel: FamilyMenuViewModel) : Function0<Any?> {
    override fun invoke(): Any? {
        // Hands out the model's own LiveData without mapping it.
        return viewModel.familyModel.myFamilyMenuRefreshLiveData
    }
}

package app.family2

internal class AltStateLiveDataSupplier(private val viewModel: FamilyMenuViewModel) : Function0<Any?> {
    override fun invoke(): Any? {
        // FamilyMenuViewModel casts this result to LiveData.
        return viewModel.repository.loadFamilyRanking(false)
    }
}

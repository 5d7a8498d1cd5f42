package app.family2

internal class StateLiveDataSupplier(private val viewModel: FamilyMenuViewModel) : Function0<Any?> {
    override fun invoke(): Any? {
        // The caller casts the result to LiveData, so this must return one.
        return viewModel.repository.loadFamilyNews(false)
    }
}

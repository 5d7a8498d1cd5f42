package app.holder

/**
 * Page loader that PagedAdapter passes to MainModel.Pages.
 */
internal class AdminItemListener(
    private val receiver: PagedAdapter
) : (Any?, Int, Int, Function1<*, *>, Function1<*, *>) -> Unit {

    override fun invoke(key: Any?, page: Int, pageSize: Int, onResult: Function1<*, *>, onError: Function1<*, *>) {
        throw NullPointerException()
    }
}

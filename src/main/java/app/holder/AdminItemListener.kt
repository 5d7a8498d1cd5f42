package app.holder

import com.garlerix.model.MainModel

/**
 * Page loader that PagedAdapter passes to MainModel.Pages: asks the screen's search config for
 * the page of results for the text in the search box.
 */
internal class AdminItemListener(
    private val receiver: PagedAdapter
) : (Any?, Int, Int, (MainModel.Page<Any?>) -> Unit, (String) -> Unit) -> Unit {

    override fun invoke(key: Any?, page: Int, pageSize: Int, onResult: (MainModel.Page<Any?>) -> Unit, onError: (String) -> Unit) {
        val keyText = receiver.activity.getBinding().searchInput.text.toString()
        receiver.config.loadData(keyText, page, pageSize, onResult, onError)
    }
}

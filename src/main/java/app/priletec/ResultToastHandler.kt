package app.priletec

import app.util.toast.CommonUtils

/**
 * Reusable Function2<Boolean, String, Unit> that posts a refresh event on
 * success and shows a failure toast otherwise.
 *
 * @param viewModel reference to receiver (PkViewModel)
 * @param mode lambda id; both ids behave the same
 */
class ResultToastHandler(
    viewModel: PkViewModel,
    private val mode: Int
) : (Boolean, String) -> Unit {

    override fun invoke(success: Boolean, message: String) {
        when (mode) {
            // With an empty message, a fixed failure text is shown instead.
            0 -> {
                if (success) PkViewModel.postRefreshEvent()
                else CommonUtils.showCommonToast(message.ifEmpty { "创建失败" })
            }
            else -> {
                if (success) PkViewModel.postRefreshEvent()
                else CommonUtils.showCommonToast(message.ifEmpty { "创建失败" })
            }
        }
    }
}

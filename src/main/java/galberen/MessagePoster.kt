package galberen

/**
 * Error handler that posts the message text (its string form) to message.
 */
class MessagePoster(
    private val viewModel: GalbeRenViewModel,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(message: Any?) {
        when (kind) {
            0 -> viewModel.message.postValue(message?.toString())
            1 -> viewModel.message.postValue(message?.toString())
            2 -> viewModel.message.postValue(message?.toString())
            else -> viewModel.message.postValue(message?.toString())
        }
    }
}

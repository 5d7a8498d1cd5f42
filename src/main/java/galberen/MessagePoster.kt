package galberen

/**
 * Error handler that posts the message text unchanged to message.
 */
class MessagePoster(
    private val viewModel: GalbeRenViewModel,
    private val kind: Int
) : Function1<String, Unit> {
    override fun invoke(message: String) {
        when (kind) {
            0 -> viewModel.message.postValue(message)
            1 -> viewModel.message.postValue(message)
            2 -> viewModel.message.postValue(message)
            else -> viewModel.message.postValue(message)
        }
    }
}

/*
 * Maps a failure message to a Failure result with a null error, placing the message in the content
 * slot.
 */
package com.garlerix.model

internal class ChatMessageFailure(
    private val onResult: (UserModel.SendMessageResult, error: String?, content: String) -> Unit,
) : Function1<String, Unit> {
    override fun invoke(it: String) = onResult(UserModel.SendMessageResult.Failure, null, it)
}

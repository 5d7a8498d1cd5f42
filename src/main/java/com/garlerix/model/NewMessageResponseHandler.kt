/*
 * Localizes every record in the response, sets each message's familyMsgNum and systemMsgNum from
 * the response's single unread summary, then hands the list to onSuccess.
 */
package com.garlerix.model

internal class NewMessageResponseHandler(private val onSuccess: (List<MessageModel.Message>) -> Unit) :
  (LoadMessagesResponse) -> Unit {
  override fun invoke(response: LoadMessagesResponse) {
    val messages = response.messages.records.map { it.getLocalized() }
    messages.forEach { message ->
      message.familyMsgNum = response.unread.familyMsgNum
      message.systemMsgNum = response.unread.systemMsgNum
    }
    onSuccess(messages)
  }
}

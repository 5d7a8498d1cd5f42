/*
 * Localizes each item of the response's message page and passes the resulting page, not just its
 * items, to onSuccess.
 */
package com.garlerix.model

internal class OrderMessagesResponseHandler(
  private val onSuccess: (MainModel.Page<MessageModel.Message>) -> Unit
) : (LoadMessagesResponse) -> Unit {
  override fun invoke(response: LoadMessagesResponse) {
    onSuccess(response.messages.localized { item -> item.getLocalized() })
  }
}

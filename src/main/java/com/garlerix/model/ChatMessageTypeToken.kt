/*
 * Captures the type MessageModel.ChatMessage so Gson can deserialize into it.
 */
package com.garlerix.model

import com.google.gson.reflect.TypeToken

class ChatMessageTypeToken : TypeToken<MessageModel.ChatMessage>()

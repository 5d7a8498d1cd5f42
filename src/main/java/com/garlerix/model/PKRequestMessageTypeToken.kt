/*
 * Captures the type MessageModel.PKRequestMessage so Gson can deserialize into it.
 */
package com.garlerix.model

import com.google.gson.reflect.TypeToken

class PKRequestMessageTypeToken : TypeToken<MessageModel.PKRequestMessage>()

/*
 * Captures the type MessageModel.PKResponseMessage so Gson can deserialize into it.
 */
package com.garlerix.model

import com.google.gson.reflect.TypeToken

class PKResponseMessageTypeToken : TypeToken<MessageModel.PKResponseMessage>()

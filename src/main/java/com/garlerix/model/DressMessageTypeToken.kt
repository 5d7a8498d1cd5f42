/*
 * Captures the type MessageModel.DressMessage so Gson can deserialize into it.
 */
package com.garlerix.model

import com.google.gson.reflect.TypeToken

class DressMessageTypeToken : TypeToken<MessageModel.DressMessage>()

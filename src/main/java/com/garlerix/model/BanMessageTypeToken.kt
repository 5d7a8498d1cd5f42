/*
 * Captures the type MessageModel.BanMessage so Gson can deserialize into it.
 */
package com.garlerix.model

import com.google.gson.reflect.TypeToken

class BanMessageTypeToken : TypeToken<MessageModel.BanMessage>()

/*
 * Captures the type MessageModel.FamilyMessage so Gson can deserialize into it.
 */
package com.garlerix.model

import com.google.gson.reflect.TypeToken

class FamilyMessageTypeToken : TypeToken<MessageModel.FamilyMessage>()

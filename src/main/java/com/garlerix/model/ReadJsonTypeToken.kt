/*
 * Captures the type Any, so Gson parses JSON into generic maps, lists and primitives.
 */
package com.garlerix.model

import com.google.gson.reflect.TypeToken

class ReadJsonTypeToken : TypeToken<Any>()

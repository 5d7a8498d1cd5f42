package com.aldavia.boba.log.gson

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Gson adapter for Map<String, *> values: written as Gson writes them, read back with whole numbers
 * as Int or Long (see [MapDeserializerDoubleAsIntFix]).
 */
class DataTypeAdapter : TypeAdapter<Any?>() {
    private val plain = Gson()

    override fun write(out: JsonWriter, value: Any?) {
        plain.toJson(value, Any::class.java, out)
    }

    override fun read(reader: JsonReader): Any? =
        MapDeserializerDoubleAsIntFix().read(JsonParser.parseReader(reader))
}

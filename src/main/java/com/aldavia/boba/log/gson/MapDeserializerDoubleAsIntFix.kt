package com.aldavia.boba.log.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Reads a JSON object into a map whose whole numbers stay Int or Long (Gson would give Double),
 * so that event parameters read back from the cache look as they were added.
 */
class MapDeserializerDoubleAsIntFix : JsonDeserializer<Map<String, Any?>> {
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): Map<String, Any?> =
        read(json) as Map<String, Any?>

    fun read(json: JsonElement): Any? = when {
        json.isJsonArray -> json.asJsonArray.map { read(it) }
        json.isJsonObject -> LinkedHashMap<String, Any?>().apply {
            for ((key, value) in json.asJsonObject.entrySet()) put(key, read(value))
        }
        json.isJsonPrimitive -> {
            val primitive = json.asJsonPrimitive
            when {
                primitive.isBoolean -> primitive.asBoolean
                primitive.isString -> primitive.asString
                else -> {
                    val number = primitive.asNumber.toDouble()
                    if (Math.ceil(number) != number) number
                    else if (number.toLong() in Int.MIN_VALUE..Int.MAX_VALUE) number.toInt()
                    else number.toLong()
                }
            }
        }
        else -> null
    }
}

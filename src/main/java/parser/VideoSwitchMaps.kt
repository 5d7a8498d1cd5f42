package parser

import app.filesystem.JsonReader

/** Reads one value of its kind from a JSON reader (values scaled by scale where they are sizes). */
interface VideoSwitchMaps {
    fun parse(jsonReader: JsonReader, scale: Float): Any?
}

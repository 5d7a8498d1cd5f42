package app.broadcaster.callbacks

import com.google.gson.reflect.TypeToken

/**
 * Gson type token for a list of strings.
 */
class StringListTypeToken : TypeToken<MutableList<String>>()

/*
 * Captures the Map<String, *> type used to register a Gson adapter.
 */
package valdavel

import com.google.gson.reflect.TypeToken

internal class MapTypeToken : TypeToken<Map<String, *>>()

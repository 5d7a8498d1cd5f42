/*
 * Captures the List<String> type so Gson can read the saved list.
 */
package broadcast

import com.google.gson.reflect.TypeToken

internal class StringListTypeToken : TypeToken<List<String>>()

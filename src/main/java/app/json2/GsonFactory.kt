/*
 * Builds a new Gson on each call, keeping nulls and leaving HTML unescaped.
 */
package app.json2

import com.google.gson.GsonBuilder

object GsonFactory {
    @JvmStatic
    val createGson = {
        GsonBuilder()
            .serializeNulls()
            .disableHtmlEscaping()
            .create()
    }
}

/*
 * Gives Gson the generic List<String> type, which a plain class literal loses to erasure.
 */
package app.search.adapter

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<List<String>>() {

}

/*
 * Gson type token that captures List<String>, so its element type is still known at runtime
 * despite erasure.
 */
package app.contract

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<List<String>>()

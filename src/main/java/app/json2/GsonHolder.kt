package app.json2

import com.google.gson.Gson

/** One Gson for the log clients' JSON, built on first use by GsonFactory. */
object GsonHolder {
    val gson: Lazy<Gson> = lazy(GsonFactory.createGson)
}

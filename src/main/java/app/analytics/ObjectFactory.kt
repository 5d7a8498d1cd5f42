package app.analytics

/** Makes a new object on each call. */
interface ObjectFactory {
    fun create(): Any
}

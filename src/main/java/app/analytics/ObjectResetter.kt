package app.analytics

/** Empties the list it is given. */
interface ObjectResetter {
    fun clearList(list: Any?)
}

package app.util

/** List helpers the screens call as ListUtils. */
object ListUtils {
    /** The first element, or null for a null or empty list. */
    @JvmStatic
    fun <T> firstOrNull(list: List<T>?): T? = list?.firstOrNull()
}

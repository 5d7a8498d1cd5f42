package app.util

/** List helpers the screens call as ListUtils. */
object ListUtils {
    /** The first element, or null for a null or empty list. */
    @JvmStatic
    fun <T> firstOrNull(list: List<T>?): T? = list?.firstOrNull()

    /** The given elements as a list, in order. */
    @JvmStatic
    fun <T> listOf(vararg elements: T): List<T> = elements.toList()
}

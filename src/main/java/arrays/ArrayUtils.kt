package arrays

/**
 * Index and membership helpers over arrays.
 */
object ArrayUtils {
    /** The element at index, or null when index is outside the array. */
    fun <T> getOrNull(index: Int, array: Array<T>): T? = array.getOrNull(index)

    fun <T> contains(array: Array<T>, element: T): Boolean = array.contains(element)
}

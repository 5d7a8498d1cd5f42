package arrays

/**
 * Index and membership helpers over arrays.
 */
object ArrayUtils {
    /** The element at index, or null when index is outside the array. */
    fun <T> getOrNull(index: Int, array: Array<T>): T? = array.getOrNull(index)

    fun <T> contains(array: Array<T>, element: T): Boolean = array.contains(element)

    /** The first index of element in array, or -1 when it is absent. */
    fun <T> indexOf(array: Array<out T>, element: T): Int = array.indexOf(element)

    /** The int at index, or null when index is outside the array. */
    fun getOrNull(index: Int, array: IntArray): Int? = array.getOrNull(index)
}

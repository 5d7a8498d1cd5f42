package array

/** Array helpers for the game card editor. */
object ArrayUtils {
    /** The filled slots of a fixed-size id array, in order (empty slots are left out). */
    fun toArrayList(values: Array<Int?>?): ArrayList<Int> = values.orEmpty().filterNotNullTo(ArrayList())
}

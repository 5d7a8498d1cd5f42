package app.support

/** List helpers for the rocket layout. */
object Outlines {
    /** The item [fromEnd] places from the end of [list] (1 is the last one). */
    fun itemFromEnd(fromEnd: Int, list: List<*>): Any? = list[list.size - fromEnd]
}

package app.util

/** The element at [index] of [list] (the PIN boxes' helper). */
fun <T> itemAt(index: Int, list: List<T>): T = list[index]

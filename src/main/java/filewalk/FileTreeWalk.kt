package filewalk

import Z8.e_2
import Z8.l_2
import generator.InitialValueProvider
import java.io.File
import java.io.Serializable

/**
 * Sequence whose [mode] selects what it iterates: 0 walks a directory tree,
 * 1 generates values from a start value, 2 transforms the values of another sequence.
 */
class FileTreeWalk private constructor(
    val mode: Int,
    val source: Any,
    val param: Serializable
) : Sequence<Any?> {
    /**
     * Creates a FileTreeWalk sequence that walks the directory tree below [start]
     *
     * @param start directory where walk starts
     * @param direction method to traverse
     */
    constructor(start: File, direction: FileWalkDirection) : this(0, start, direction)

    /**
     * Creates a sequence of the values of [sequence] mapped by [transformer].
     */
    constructor(sequence: Sequence<*>, transformer: (Any?) -> Any?) : this(2, sequence, transformer as Serializable)

    /**
     * Creates a sequence starting from [initialValue] that computes each further value with [getNextValue].
     */
    constructor(initialValue: InitialValueProvider, getNextValue: (Any?) -> Any?) : this(1, initialValue, getNextValue as Serializable)

    /**
     * Returns an iterator over the values of this sequence.
     */
    override fun iterator(): Iterator<Any?> {
        // Mode is fixed by the private constructor: 0 for the File constructor, 1 for the
        // generator, and 2 for the transformer, which falls to the else branch.
        return when (mode) {
            0 -> FileTreeWalkIterator(this)
            1 -> e_2(this)
            else -> l_2(this)
        }
    }
}

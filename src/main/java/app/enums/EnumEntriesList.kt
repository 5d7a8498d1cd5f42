package app.enums

import java.io.Serializable

class EnumEntriesList<E : Enum<E>>(private val entries: Array<E>) :
    AbstractList<E>(), EnumEntries<E>, Serializable {

    override val size: Int get() = entries.size

    override operator fun get(index: Int): E = entries[index]

    /**
     * Looking up by ordinal needs no scan; an ordinal past the end of the array gives false
     * instead of throwing.
     */
    override operator fun contains(element: E): Boolean =
        entries.getOrNull(element.ordinal) === element

    override fun indexOf(element: E): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    /**
     * Enum constants are unique, so the last index is the same as the first.
     */
    override fun lastIndexOf(element: E): Int = indexOf(element)

    /**
     * Replace this enum entries list with a serialization stub that holds a reference to the enum class.
     */
    private fun writeReplace(): Any = EnumEntriesSerialized(entries)
}

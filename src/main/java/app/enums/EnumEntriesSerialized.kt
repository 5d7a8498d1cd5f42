package app.enums

import app.enumutil.createEnumEntries
import java.io.Serializable

/**
 * A serialization stub for EnumEntries that instead of storing all the enum entries in a list keeps only a reference to the enum class.
 */
class EnumEntriesSerialized<E : Enum<E>> constructor(entries: Array<E>) :
    Serializable {
        /**
         * The array's component type gives the enum class even when entries is empty, so only the
         * class has to be written.
         */
        @Suppress("UNCHECKED_CAST")
        val enumClass: Class<E> = entries.javaClass.componentType as Class<E>

    /**
     * Returns an EnumEntries instance of the enum class this stub holds.
     */
    private fun readResolve(): Any = enumClass.enumConstants.createEnumEntries()

    /**
     * A fixed serialVersionUID keeps written streams readable while the fields stay the same.
     */
    companion object {
        private const val serialVersionUID = 0L
    }
}

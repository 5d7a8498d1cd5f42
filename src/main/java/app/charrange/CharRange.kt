/*
 * An inclusive char range whose equality and hash treat every empty range (first greater than
 * last) as one value that hashes to -1. Non-empty ranges are compared and hashed by both ends.
 */
package app.charrange

class CharRange(start: Char, endInclusive: Char) : CharProgression(start, endInclusive) {

    companion object {
        init {
            // an empty range, built once when the class is initialized
            CharRange('\u0001', '\u0000')
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other is CharRange) {
            return (first > last && other.first > other.last) ||
                    (first == other.first && last == other.last)
        }
        return false
    }

    /**
     * For example, 'a'..'c' hashes to 31*97+99 = 3106.
     */
    override fun hashCode(): Int = if (first > last) -1 else (31 * first.code + last.code)

    override fun toString(): String = "$first..$last"
}

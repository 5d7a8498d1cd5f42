/*
 * Walks char codes from first toward last by step, returning each one and stopping after the code
 * equal to last. hasNext starts false when step points away from last.
 */
package app.charrange

class CharProgressionIterator(first: Char, last: Char, step: Int) : Iterator<Char> {

    private val step: Int = step
    private val finalElement: Int = last.code
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    private var next: Int = if (hasNext) first.code else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun next(): Char {
        val value = next
        if (value == finalElement) {
            // Getting here with hasNext already false means the sequence was empty or has
            // finished.
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value.toChar()
    }
}

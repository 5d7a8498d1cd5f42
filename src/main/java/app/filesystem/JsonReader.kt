package app.filesystem

/** A pull reader over JSON that parsers step through; peek gives the next token's code (1: an array starts). */
abstract class JsonReader {
    abstract fun peek(): Int
    abstract fun beginArray()
    abstract fun endArray()
    abstract fun hasNext(): Boolean
    abstract fun nextDouble(): Double
}

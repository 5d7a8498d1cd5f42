package app.util

/**
 * Map building for request arguments. Maps keep the order given.
 */
object CollectionUtil {
    fun <K, V> mapOf(vararg pairs: Pair<K, V>): Map<K, V> = linkedMapOf(*pairs)
    fun <K, V> singletonMap(key: K, value: V): Map<K, V> = linkedMapOf(key to value)
    fun <K, V> mergeMaps(first: Map<out K, V>, second: Map<out K, V>): Map<K, V> = LinkedHashMap<K, V>(first).apply { putAll(second) }
}

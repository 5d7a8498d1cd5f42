/*
 * Casts any value to a nullable List; other types throw ClassCastException.
 */
package app.moment4

object GiftListCaster : (Any?) -> Any? {
    override fun invoke(it: Any?) = it as List<*>?
}

/*
 * Casts any value to a nullable List; other types throw ClassCastException.
 */
package app.moment4

object MomentListCaster : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? = it as List<*>?
}

package database

import b9.u_2

/**
 * The kinds of MultiActionCallback that forward to a coroutine library's internals (kinds 4 and 8),
 * moved here as they stood: nothing in the program builds them and their types are not in it, so
 * this file stays out of the build.
 */
internal class MultiActionCallbackLibraryRoles(
    val first: Any?,
    val kind: Int,
    val second: Any?,
    val third: Any?
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            4 -> {
                // This is an identity check: the block is skipped only when first is that very
                // object.
                if (first !== d9.g.l) {
                    val channel = second as d9.e_2<Any?>
                    val context = (third as j9.e_2<*>).a
                    val exception = g9.a_2.a(channel.b, first, null)
                    if (exception != null) {
                        u_2.j(context, exception)
                    }
                }
            }
            8 -> {
                val exception = g9.a_2.a(first as (Any?) -> Unit, second, null)
                if (exception != null) {
                    u_2.j(third as J8.j_2, exception)
                }
            }
        }
    }
}

/*
 * Both shared instances run an empty branch, so invoking FIRST or SECOND has no effect whatever
 * the index.
 */
package app.ui.userinfo


// No-op callbacks handed to SVGA loading.
class UnitLambda(private val index: Int) : Function0<Unit> {
    override fun invoke() {
        when (index) {
            0 -> {
            }

            else -> {
            }
        }
    }

    companion object {
        /**
         * JvmStatic exposes each instance to Java callers as a static getter.
         */
        @JvmStatic
        val FIRST =
            UnitLambda(
                0
            )
        @JvmStatic
        val SECOND =
            UnitLambda(
                1
            )
    }
}

/*
 * Accepts a String and does nothing with it; the four shared instances differ only in their stored
 * kind.
 */
package family

class StringNoOp(
    private val kind: Int
) : Function1<String, Unit> {

    override fun invoke(value: String) {
        // intentionally empty
    }

    companion object {
        val FIRST = StringNoOp(0)

        val SECOND = StringNoOp(1)

        val THIRD = StringNoOp(2)

        val FOURTH = StringNoOp(3)
    }
}

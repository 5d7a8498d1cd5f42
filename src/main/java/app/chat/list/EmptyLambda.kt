/*
 * A zero-argument function that does nothing for every index, including the four shared instances
 * with indexes 0 to 3.
 */
package app.chat.list

class EmptyLambda(private val index: Int) : Function0<Unit> {
    override fun invoke() {
        when (index) {
            1 -> run {}
            2 -> run {}
            3 -> run {}
            else -> run {}
        }
    }
    companion object {
        val FIRST = EmptyLambda(0)
        val SECOND = EmptyLambda(1)
        val THIRD = EmptyLambda(2)
        val FOURTH = EmptyLambda(3)
    }
}

package app.room.dialog

// kind 0 返回 Unit。Kind 1 (a new LazyRoomItem each call, a class nowhere in the program, made by nothing) stands in FactoryLambdaOtherRoles.kt.
class FactoryLambda(private val kind: Int) : Function0<Any> {
    companion object {
        val unitInstance: FactoryLambda = FactoryLambda(0)
    }

    override fun invoke(): Any = when (kind) {
        0 -> Unit
        else -> throw IllegalStateException("FactoryLambda kind $kind")
    }
}

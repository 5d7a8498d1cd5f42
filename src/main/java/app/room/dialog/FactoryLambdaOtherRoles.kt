package app.room.dialog

/**
 * FactoryLambda's kind 1, moved here as it was: it builds a LazyRoomItem, a class nowhere in the
 * program, and nothing uses its shared instance, so this file stays out of the build.
 */
// kind 0 返回 Unit，其余每次创建新的 LazyRoomItem。
class FactoryLambdaOtherRoles(private val kind: Int) : Function0<Any> {
    companion object {
        /**
         * This instance is shared, but every call still builds a new LazyRoomItem.
         */
        val itemInstance: FactoryLambdaOtherRoles = FactoryLambdaOtherRoles(1)
    }

    override fun invoke(): Any = when (kind) {
        else -> LazyRoomItem()
    }
}

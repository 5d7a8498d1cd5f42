package app.room.dialog

// kind 0 返回 Unit，其余每次创建新的 LazyRoomItem。
class FactoryLambda(private val kind: Int) : Function0<Any> {
    companion object {
        val unitInstance: FactoryLambda = FactoryLambda(0)
        /**
         * This instance is shared, but every call still builds a new LazyRoomItem.
         */
        val itemInstance: FactoryLambda = FactoryLambda(1)
    }

    override fun invoke(): Any = when (kind) {
        0 -> Unit
        else -> LazyRoomItem()
    }
}

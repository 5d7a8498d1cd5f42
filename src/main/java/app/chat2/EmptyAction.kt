package app.chat2

// Callback that does nothing; the instances differ only by index
class EmptyAction(_index: Int) : Function0<Unit> {
    val index = _index
    override fun invoke() {}

    /**
     * Shared instances; invoke ignores index, so they behave identically.
     */
    companion object {
        val EMPTY_ACTION_0 = EmptyAction(0)
        val EMPTY_ACTION_1 = EmptyAction(1)
        val EMPTY_ACTION_2 = EmptyAction(2)
        val EMPTY_ACTION_3 = EmptyAction(3)
        val EMPTY_ACTION_4 = EmptyAction(4)
    }
}

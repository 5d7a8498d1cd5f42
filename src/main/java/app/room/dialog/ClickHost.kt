package app.room.dialog

/**
 * A screen that hands out the callback a page opened over it runs when it is done.
 */
interface ClickHost {
    fun pageCallback(): () -> Unit

    val mCallback: () -> Unit
        get() = pageCallback()
}

package app.player

/** What a BobaStateView's retry asks for: the page reloads its data. */
interface StateViewCallback {
    fun reloadData()
}

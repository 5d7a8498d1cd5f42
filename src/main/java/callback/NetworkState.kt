package callback

/**
 * Told how the update dialog ended: exitApp(true) when the user chose to quit, false otherwise.
 */
fun interface NetworkState {
    fun exitApp(feedback: Boolean)
}

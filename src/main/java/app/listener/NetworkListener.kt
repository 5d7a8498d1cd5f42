package app.listener

/** Told by NetworkMonitor when the connection kind changes (codes as NetworkMonitor gives them). */
interface NetworkListener {
    fun onNetworkChanged(newNet: Int, preNet: Int)
}

package app.network2

import app.listener.NetworkListener

/** Tells one listener of a connection change, on the thread it is posted to. */
class NetworkChangedTask : Runnable {
    @JvmField var owner: NetworkListener? = null
    @JvmField var newNet: Int = 3
    @JvmField var preNet: Int = 3

    override fun run() {
        owner?.onNetworkChanged(newNet, preNet)
    }
}

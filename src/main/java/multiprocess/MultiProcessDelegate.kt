package multiprocess

import android.content.Context

/** How a key-value store tells its other processes which keys changed, and hears theirs. */
interface MultiProcessDelegate {
    fun register(ctx: Context, receiveCallBack: (ctx: Context, name: String, keys: ArrayList<String>) -> Unit)

    fun unregister(ctx: Context, name: String)

    fun sendKeys(ctx: Context, keys: ArrayList<String>, kvName: String, sync: Boolean)

    fun getName(): String

    fun release()
}

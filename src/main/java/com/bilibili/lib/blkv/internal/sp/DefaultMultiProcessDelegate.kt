/*
 * Broadcasts the names of changed keys to other processes and hands keys received from them to a
 * callback. `register` builds one string from the package name and stores it in `permission`. The
 * receiver then uses that string both as the intent action it listens for and as the permission a
 * sender must hold. `sendKeys` reuses the stored string for its outgoing intent, so `register` is
 * expected to run first. Each broadcast carries the store name, the sender's process name and the
 * key list.
 */
package com.bilibili.lib.blkv.internal.sp

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import multiprocess.MultiProcessDelegate
import process.ProcessUtils

internal class DefaultMultiProcessDelegate : MultiProcessDelegate {

    var receiver: BLSPReceiver? = null

    var permission: String = ""

    /**
     * Example: package `com.example.app` yields `com.example.app.permission.BLKV`.
     */
    fun buildPermission(context: Context): String {
        return "${context.packageName}.permission.BLKV"
    }

    override fun register(ctx: Context, receiveCallBack: (ctx: Context, name: String, keys: ArrayList<String>) -> Unit) {
        permission = buildPermission(ctx)
        val blspReceiver = BLSPReceiver(receiveCallBack)
        receiver = blspReceiver
        // On API 34 and above, the overload with flags is used and passes RECEIVER_NOT_EXPORTED;
        // older versions use the four-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ctx.registerReceiver(blspReceiver, IntentFilter(permission),
                permission, null, Context.RECEIVER_NOT_EXPORTED)
        } else {
            ctx.registerReceiver(blspReceiver, IntentFilter(permission),
                permission, null)
        }
    }

    override fun unregister(ctx: Context, name: String) {
    }

    override fun sendKeys(ctx: Context, keys: ArrayList<String>, kvName: String, sync: Boolean) {
        // Any exception from sending is swallowed, so a failed broadcast silently drops this
        // notification and the caller is not told.
        try {
            ctx.sendBroadcast(
                Intent(permission)
                    .putExtra("extra:name", kvName)
                    .putExtra("extra:process", ProcessUtils.getProcessName(ctx))
                    .putStringArrayListExtra("extra:keys", keys),
                permission
            )
        } catch (th: Exception) {
            // ignore
        }
    }

    override fun getName(): String {
        return "default"
    }

    override fun release() {
    }

    class BLSPReceiver(
        private val callback: (ctx: Context, name: String, keys: ArrayList<String>) -> Unit
    ) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Broadcasts sent from this same process are ignored
            if (intent.getStringExtra("extra:process") == ProcessUtils.getProcessName(context)) {
                return
            }
            val name = intent.getStringExtra("extra:name")
            val keys = intent.getStringArrayListExtra("extra:keys")
            // A broadcast missing either the name or the keys extra is dropped without calling the
            // callback.
            if (name != null && keys != null) {
                callback.invoke(context, name, keys)
            }
        }
    }

}

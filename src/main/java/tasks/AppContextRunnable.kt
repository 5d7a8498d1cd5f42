package tasks

import android.content.Context

/**
 * A background start-up step given the app context. Kind 2 readies the LINE sign-in, whose stand-in
 * (stubs/com/linecorp/linesdk) keeps no keys, so it has nothing to ready.
 */
class AppContextRunnable(private val context: Context, private val kind: Int) : Runnable {
    override fun run() {
    }
}

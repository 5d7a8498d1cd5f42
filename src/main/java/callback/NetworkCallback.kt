package callback

import app.dispatch.ActionRunnable

/** Told the result of a fetch (null when there is none). */
fun interface NetworkCallback {
    fun onResult(result: ActionRunnable?)
}

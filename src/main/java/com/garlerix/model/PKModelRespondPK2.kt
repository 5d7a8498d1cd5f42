/*
 * Logs at info level, then passes the string to onResult with false.
 */
package com.garlerix.model

import android.util.Log

internal class PKModelRespondPK2(val onResult: (Boolean, String?) -> Unit) : (String) -> Unit {
    override fun invoke(it: String) {
        Log.i("xxx", "xxx onFailure")
        onResult(false, it)
    }
}

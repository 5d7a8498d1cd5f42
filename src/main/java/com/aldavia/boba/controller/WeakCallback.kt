package com.aldavia.boba.controller

import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference

// The owner is held weakly: once it is gone the callback does nothing.
fun <L : LifecycleOwner, T> L.weakCallback(action: L.(T) -> Unit): (T) -> Unit {
    val ref = WeakReference(this)
    return { t -> ref.get()?.action(t) }
}

fun <L : LifecycleOwner, X, Y> L.weakResultCallback(action: L.(X, Y) -> Unit): (X, Y) -> Unit {
    val ref = WeakReference(this)
    return { x, y -> ref.get()?.action(x, y) }
}

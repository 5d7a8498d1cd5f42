@file:JvmName("WhenActive")

package app.core

import androidx.lifecycle.LifecycleOwner
import com.aldavia.boba.controller.runWhenActive

// Callbacks tied to a lifecycle owner: each call waits until the owner is started and is dropped
// once it is destroyed (see com.aldavia.boba.controller.runWhenActive). The owner comes first in
// the action's parameters. Each helper is written once as an extension and once with the owner
// as its first argument, as the callers use both forms.

fun <L : LifecycleOwner, R> L.createWhenActive(action: (L) -> R): () -> Unit =
    { runWhenActive { action(it) } }

@JvmName("createWhenActiveFor")
fun <L : LifecycleOwner, R> createWhenActive(owner: L, action: (L) -> R): () -> Unit = owner.createWhenActive(action)

fun <L : LifecycleOwner, T, R> L.createActionListener(action: (L, T) -> R): (T) -> Unit =
    { t -> runWhenActive { action(it, t) } }

@JvmName("createActionListenerFor")
fun <L : LifecycleOwner, T, R> createActionListener(owner: L, action: (L, T) -> R): (T) -> Unit =
    owner.createActionListener(action)

fun <L : LifecycleOwner, X, Y, R> L.createActionWhenActive(action: (L, X, Y) -> R): (X, Y) -> Unit =
    { x, y -> runWhenActive { action(it, x, y) } }

@JvmName("createActionWhenActiveFor")
fun <L : LifecycleOwner, X, Y, R> createActionWhenActive(owner: L, action: (L, X, Y) -> R): (X, Y) -> Unit =
    owner.createActionWhenActive(action)

fun <L : LifecycleOwner, X, Y, Z, R> L.createWhenActiveCallback(action: (L, X, Y, Z) -> R): (X, Y, Z) -> Unit =
    { x, y, z -> runWhenActive { action(it, x, y, z) } }

@JvmName("createWhenActiveCallbackFor")
fun <L : LifecycleOwner, X, Y, Z, R> createWhenActiveCallback(owner: L, action: (L, X, Y, Z) -> R): (X, Y, Z) -> Unit =
    owner.createWhenActiveCallback(action)

/** Runs the action with the owner now if it is started, else once it starts. */
fun <L : LifecycleOwner, R> L.whenActive(action: (L) -> R) = runWhenActive { action(it) }

@JvmName("whenActiveFor")
fun <L : LifecycleOwner, R> whenActive(owner: L, action: (L) -> R) = owner.whenActive(action)

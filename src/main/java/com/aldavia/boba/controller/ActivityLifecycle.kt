/*
 * Defers callbacks until a LifecycleOwner is at least STARTED. runWhenActive is the core. The post
 * helpers route it through Models.post, and the converter helpers wrap callbacks so that the state
 * is checked each time the returned function is invoked, not when it is created.
 */
package com.aldavia.boba.controller

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.garlerix.model.Models

fun <L : LifecycleOwner> L.postWhenActiveDelayed(delay: Long, action: (L) -> Unit) {
    Models.post(delay) { runWhenActive(action) }
}

fun <L : LifecycleOwner> L.postWhenActive(action: (L) -> Unit) {
    Models.post { runWhenActive(action) }
}

fun <L : LifecycleOwner> L.asWhenActiveAction(action: (L) -> Unit): () -> Unit {
    return {
        runWhenActive(action)
    }
}

fun <L : LifecycleOwner, T> L.toWhenActiveConsumer(action: (L, T) -> Unit): (T) -> Unit {
    return { t -> runWhenActive { l -> action(l, t) } }
}

fun <L : LifecycleOwner, X, Y> L.toWhenActivePairConsumer(action: (L, X, Y) -> Unit): (X, Y) -> Unit {
    return { x, y -> runWhenActive { l -> action(l, x, y) } }
}

fun <L : LifecycleOwner, X, Y, Z> L.toWhenActiveTripleConsumer(action: (L, X, Y, Z) -> Unit): (X, Y, Z) -> Unit {
    return { x, y, z -> runWhenActive { l -> action(l, x, y, z) } }
}

/**
 * Runs the action at once in STARTED or RESUMED. In CREATED or INITIALIZED it waits for the first
 * ON_START or ON_RESUME. In DESTROYED the action is dropped.
 */
fun <L : LifecycleOwner> L.runWhenActive(action: (L) -> Unit) {
    when (lifecycle.currentState) {
        Lifecycle.State.RESUMED, Lifecycle.State.STARTED -> {
            action.invoke(this)
        }

        Lifecycle.State.CREATED, Lifecycle.State.INITIALIZED -> {
            lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) = when (event) {
                    Lifecycle.Event.ON_DESTROY -> {
                        // If the owner is destroyed before starting, the observer is removed and
                        // the action never runs.
                        lifecycle.removeObserver(this)
                    }

                    Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME -> {
                        // The observer is removed before invoking, so the action runs at most once
                        // even though ON_RESUME follows ON_START.
                        lifecycle.removeObserver(this)
                        action.invoke(this@runWhenActive)
                    }

                    else -> Unit
                }
            })
        }

        else -> Unit
    }
}

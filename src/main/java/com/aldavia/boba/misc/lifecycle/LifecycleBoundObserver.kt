package com.aldavia.boba.misc.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * On each lifecycle change of its owner, tells callback whether the owner is at least minState
 * (active) and whether it has been destroyed; it stops observing on destroy.
 */
class LifecycleBoundObserver(private val minState: Lifecycle.State) : LifecycleEventObserver {

    var isBound = false

    var callback: ((Boolean, Boolean) -> Unit)? = null

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val state = source.lifecycle.currentState
        val destroyed = state == Lifecycle.State.DESTROYED
        if (destroyed) {
            source.lifecycle.removeObserver(this)
        }
        callback?.invoke(state.isAtLeast(minState), destroyed)
    }
}

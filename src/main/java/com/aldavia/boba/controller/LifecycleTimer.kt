package com.aldavia.boba.controller

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Runs a tick every periodMs on the main thread from start until the owner is destroyed, or until
 * a tick returns true (a countdown that reached zero).
 */
class LifecycleTimer(private val periodMs: Long) {

    private val handler = Handler(Looper.getMainLooper())

    fun start(owner: LifecycleOwner, tick: () -> Any?) {
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        val runnable = object : Runnable {
            override fun run() {
                if (tick() == true) return
                handler.postDelayed(this, periodMs)
            }
        }
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) handler.removeCallbacks(runnable)
        })
        handler.postDelayed(runnable, periodMs)
    }
}
